/*
 * Wraps a list of SearchHotItem entries, held by reference and null until setList runs.
 */
package com.renrorio.huijia.domain;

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
