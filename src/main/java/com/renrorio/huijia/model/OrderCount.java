package com.renrorio.huijia.model;

public class OrderCount extends BaseEntity {
    private OrderCountData data;

    public OrderCountData getData() {
        return data;
    }

    public void setData(OrderCountData data) {
        this.data = data;
    }
}
