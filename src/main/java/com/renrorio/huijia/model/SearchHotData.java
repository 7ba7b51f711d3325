/*
 * Serializable wrapper around a single list of SearchHotItem entries; the list is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SearchHotData implements Serializable {

    private List<SearchHotItem> list;

    public List<SearchHotItem> getList() {
        return list;
    }

    public void setList(List<SearchHotItem> list) {
        this.list = list;
    }

}
