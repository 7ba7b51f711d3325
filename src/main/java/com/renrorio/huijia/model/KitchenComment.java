package com.renrorio.huijia.model;

public class KitchenComment extends BaseEntity {
    private KitchenCommentData data;

    public KitchenCommentData getData() {
        return data;
    }

    public void setData(KitchenCommentData data) {
        this.data = data;
    }
}
