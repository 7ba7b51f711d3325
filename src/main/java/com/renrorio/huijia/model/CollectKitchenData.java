/*
 * Wraps a list of CollectKitchenItem entries; the list is stored by reference and is null until
 * set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class CollectKitchenData implements Serializable {
    private List<CollectKitchenItem> list;

    public List<CollectKitchenItem> getList() {
        return list;
    }

    public void setList(List<CollectKitchenItem> list) {
        this.list = list;
    }
}
