/*
 * Wraps a list of RelatedKitchenItem entries; the list is stored and returned by reference and is
 * null until set.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class RelatedKitchenData {
    private List<RelatedKitchenItem> list;

    public List<RelatedKitchenItem> getList() {
        return list;
    }

    public void setList(List<RelatedKitchenItem> list) {
        this.list = list;
    }
}
