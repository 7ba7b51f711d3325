/*
 * Serializable holder of a SearchTagDataItem list; the list is kept by reference and stays null
 * until setList is called.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SearchTagData implements Serializable {

    private List<SearchTagDataItem> list;

    public List<SearchTagDataItem> getList() {
        return list;
    }

    public void setList(List<SearchTagDataItem> list) {
        this.list = list;
    }
}
