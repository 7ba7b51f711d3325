package com.renrorio.huijia.model;

public class MyComment extends BaseEntity {
    private MyCommentData data;

    public MyCommentData getData() {
        return data;
    }

    public void setData(MyCommentData data) {
        this.data = data;
    }
}
