package com.renrorio.huijia.model;

public class OrderCommentOk extends BaseEntity {
    private OrderCommentOkData data;

    public OrderCommentOkData getData() {
        return data;
    }

    public void setData(OrderCommentOkData data) {
        this.data = data;
    }
}
