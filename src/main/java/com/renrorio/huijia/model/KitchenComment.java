package com.renrorio.huijia.model;

/**
 * Answer of /UComment/getDishComment, /UComment/getListByKitchenIdTags: the code/msg envelope and its data.
 */
public class KitchenComment extends BaseEntity {
    private KitchenCommentData data;

    public KitchenCommentData getData() {
        return data;
    }

    public void setData(KitchenCommentData data) {
        this.data = data;
    }
}
