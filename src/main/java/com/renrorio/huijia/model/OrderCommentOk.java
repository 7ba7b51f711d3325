package com.renrorio.huijia.model;

/**
 * Answer of /UComment/add: the code/msg envelope and its data.
 */
public class OrderCommentOk extends BaseEntity {
    private OrderCommentOkData data;

    public OrderCommentOkData getData() {
        return data;
    }

    public void setData(OrderCommentOkData data) {
        this.data = data;
    }
}
