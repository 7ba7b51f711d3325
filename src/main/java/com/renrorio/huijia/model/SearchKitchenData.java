/*
 * Serializable wrapper for a SearchKitchenItem list; getList returns the stored list itself, or
 * null if it was never set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SearchKitchenData implements Serializable {
    private List<SearchKitchenItem> list;

    public List<SearchKitchenItem> getList() {
        return list;
    }

    public void setList(List<SearchKitchenItem> list) {
        this.list = list;
    }

}
