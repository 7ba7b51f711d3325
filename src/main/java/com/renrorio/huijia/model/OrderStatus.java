package com.renrorio.huijia.model;

public class OrderStatus extends BaseEntity {
    private OrderStatusData data;

    public OrderStatusData getData() {
        return data;
    }

    public void setData(OrderStatusData data) {
        this.data = data;
    }
}
