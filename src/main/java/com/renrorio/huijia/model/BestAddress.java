package com.renrorio.huijia.model;

public class BestAddress extends BaseEntity {
    private AddressDataItem data;

    public AddressDataItem getData() {
        return data;
    }

    public void setData(AddressDataItem data) {
        this.data = data;
    }
}
