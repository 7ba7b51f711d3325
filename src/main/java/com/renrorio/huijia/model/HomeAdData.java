/*
 * Serializable wrapper around one list of ad entries; serializing it also needs the list and its
 * entries to be serializable.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class HomeAdData implements Serializable {
    private List<HomeAdDataDetail> list;

    public List<HomeAdDataDetail> getList() {
        return list;
    }

    public void setList(List<HomeAdDataDetail> list) {
        this.list = list;
    }
}
