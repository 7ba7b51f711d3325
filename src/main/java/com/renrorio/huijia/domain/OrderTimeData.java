/*
 * Pairs a notice string with a list of OrderTimeDataItem entries. The getter returns the stored
 * list itself, and both fields are null until set.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class OrderTimeData implements Serializable {
    private String kitchen_notice;
    private List<OrderTimeDataItem> list;

    public List<OrderTimeDataItem> getList() {
        return list;
    }

    public void setList(List<OrderTimeDataItem> list) {
        this.list = list;
    }

    public String getKitchen_notice() {
        return kitchen_notice;
    }

    public void setKitchen_notice(String kitchen_notice) {
        this.kitchen_notice = kitchen_notice;
    }
}
