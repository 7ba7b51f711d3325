package com.renrorio.huijia.model;

public class ChargeOk extends BaseEntity {
    private ChargeOkData data;

    public ChargeOkData getData() {
        return data;
    }

    public void setData(ChargeOkData data) {
        this.data = data;
    }
}
