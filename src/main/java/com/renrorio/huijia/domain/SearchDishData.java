/*
 * Wraps a list of SearchDishItem entries; getList returns the stored list itself, which is null
 * until setList runs.
 */
package com.renrorio.huijia.domain;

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
