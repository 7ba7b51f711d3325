/*
 * Groups a list of OrderStatusItem steps under one time string; the list reference is stored as
 * given and may be null until setList runs.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OrderStatusTime implements Serializable {
    private List<OrderStatusItem> list;
    private String time;

    public List<OrderStatusItem> getList() {
        return list;
    }

    public void setList(List<OrderStatusItem> list) {
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
