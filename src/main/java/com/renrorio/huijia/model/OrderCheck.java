package com.renrorio.huijia.model;

public class OrderCheck extends BaseEntity {
    private OrderCheckData data;

    public OrderCheckData getData() {
        return data;
    }

    public void setData(OrderCheckData data) {
        this.data = data;
    }
}
