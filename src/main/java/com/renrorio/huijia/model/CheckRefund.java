package com.renrorio.huijia.model;

public class CheckRefund extends BaseEntity {
    private CheckRefundData data;

    public CheckRefundData getData() {
        return data;
    }

    public void setData(CheckRefundData data) {
        this.data = data;
    }
}
