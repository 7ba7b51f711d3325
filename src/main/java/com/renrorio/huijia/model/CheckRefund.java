package com.renrorio.huijia.model;

/**
 * Answer of /UNOrder/checkRefund: the code/msg envelope and its data.
 */
public class CheckRefund extends BaseEntity {
    private CheckRefundData data;

    public CheckRefundData getData() {
        return data;
    }

    public void setData(CheckRefundData data) {
        this.data = data;
    }
}
