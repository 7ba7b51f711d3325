/*
 * Wraps a single list of MenuDetail entries; the getter returns the stored list itself, or null if
 * unset.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class MenuData implements Serializable {

    private List<MenuDetail> list;

    public List<MenuDetail> getList() {
        return list;
    }

    public void setList(List<MenuDetail> list) {
        this.list = list;
    }
}
