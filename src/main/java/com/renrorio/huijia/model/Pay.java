package com.renrorio.huijia.model;

public class Pay extends BaseEntity {
    private PayData data;

    public PayData getData() {
        return data;
    }

    public void setData(PayData data) {
        this.data = data;
    }
}
