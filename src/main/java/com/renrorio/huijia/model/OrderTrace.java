package com.renrorio.huijia.model;

public class OrderTrace extends BaseEntity {
    private OrderTraceData data;

    public OrderTraceData getData() {
        return data;
    }

    public void setData(OrderTraceData data) {
        this.data = data;
    }
}
