package com.renrorio.huijia.model;

public class Charge extends BaseEntity {
    private ChargeData data;

    public ChargeData getData() {
        return data;
    }

    public void setData(ChargeData data) {
        this.data = data;
    }
}
