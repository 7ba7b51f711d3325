package com.renrorio.huijia.model;

public class AddOrder extends BaseEntity {
    private AddOrderData data;

    public AddOrderData getData() {
        return data;
    }

    public void setData(AddOrderData data) {
        this.data = data;
    }
}
