/*
 * Serializable wrapper around a single list of SearchDishItem results; the list is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SearchDishData implements Serializable {

    private List<SearchDishItem> list;

    public List<SearchDishItem> getList() {
        return list;
    }

    public void setList(List<SearchDishItem> list) {
        this.list = list;
    }
}
