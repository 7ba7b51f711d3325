/*
 * Wraps a single list of HomeKitchenItem entries, stored and returned by reference.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class HomeKitchenData {

    private List<HomeKitchenItem>  list;

    public List<HomeKitchenItem> getList() {
        return list;
    }

    public void setList(List<HomeKitchenItem> list) {
        this.list = list;
    }
}
