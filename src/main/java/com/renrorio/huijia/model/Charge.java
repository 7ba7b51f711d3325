package com.renrorio.huijia.model;

/**
 * Answer of /UCharge/charge: the code/msg envelope and its data.
 */
public class Charge extends BaseEntity {
    private ChargeData data;

    public ChargeData getData() {
        return data;
    }

    public void setData(ChargeData data) {
        this.data = data;
    }
}
