package com.renrorio.huijia.model;

/**
 * Answer of /UComment/getMyList: the code/msg envelope and its data.
 */
public class MyComment extends BaseEntity {
    private MyCommentData data;

    public MyCommentData getData() {
        return data;
    }

    public void setData(MyCommentData data) {
        this.data = data;
    }
}
