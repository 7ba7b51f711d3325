package com.renrorio.huijia.model;

/**
 * Answer of /UNOrder/orderLifeV27: the code/msg envelope and its data.
 */
public class OrderStatus extends BaseEntity {
    private OrderStatusData data;

    public OrderStatusData getData() {
        return data;
    }

    public void setData(OrderStatusData data) {
        this.data = data;
    }
}
