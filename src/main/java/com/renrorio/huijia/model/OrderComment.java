package com.renrorio.huijia.model;

/**
 * Answer of /UComment/PreComment: the code/msg envelope and its data.
 */
public class OrderComment extends BaseEntity {
    private OrderCommentData data;

    public OrderCommentData getData() {
        return data;
    }

    public void setData(OrderCommentData data) {
        this.data = data;
    }
}
