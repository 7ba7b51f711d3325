package com.renrorio.huijia.model;

/**
 * Answer of /UBootConfig/paymentList: the code/msg envelope and its data.
 */
public class PayMethod extends BaseEntity {
    private PayMethodData data;

    public PayMethodData getData() {
        return data;
    }

    public void setData(PayMethodData data) {
        this.data = data;
    }
}
