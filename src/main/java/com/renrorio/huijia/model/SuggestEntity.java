/*
 * Serializable wrapper around a list of SuggestItem entries; the list stays null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SuggestEntity implements Serializable {

    private List<SuggestItem> list;

    public List<SuggestItem> getList() {
        return list;
    }

    public void setList(List<SuggestItem> list) {
        this.list = list;
    }
}
