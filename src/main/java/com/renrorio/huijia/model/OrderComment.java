package com.renrorio.huijia.model;

public class OrderComment extends BaseEntity {
    private OrderCommentData data;

    public OrderCommentData getData() {
        return data;
    }

    public void setData(OrderCommentData data) {
        this.data = data;
    }
}
