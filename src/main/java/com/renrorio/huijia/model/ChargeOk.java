package com.renrorio.huijia.model;

/**
 * Answer of /UCharge/queryCharge: the code/msg envelope and its data.
 */
public class ChargeOk extends BaseEntity {
    private ChargeOkData data;

    public ChargeOkData getData() {
        return data;
    }

    public void setData(ChargeOkData data) {
        this.data = data;
    }
}
