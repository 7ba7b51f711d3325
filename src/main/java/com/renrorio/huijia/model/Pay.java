package com.renrorio.huijia.model;

/**
 * Answer of /Charge/alipay, /Charge/tenpay, /UPayment/pay: the code/msg envelope and its data.
 */
public class Pay extends BaseEntity {
    private PayData data;

    public PayData getData() {
        return data;
    }

    public void setData(PayData data) {
        this.data = data;
    }
}
