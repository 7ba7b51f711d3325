package com.renrorio.huijia.model;

/**
 * Answer of /UNOrder/preCheck: the code/msg envelope and its data.
 */
public class OrderCheck extends BaseEntity {
    private OrderCheckData data;

    public OrderCheckData getData() {
        return data;
    }

    public void setData(OrderCheckData data) {
        this.data = data;
    }
}
