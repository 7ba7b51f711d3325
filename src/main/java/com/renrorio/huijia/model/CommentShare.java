/*
 * Pairs the fields inherited from BaseEntity with a CommentShareData payload through a plain
 * getter and setter.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

//获取点评分享信息
public class CommentShare extends BaseEntity implements Serializable {
    private CommentShareData data;

    public CommentShareData getData() {
        return data;
    }

    public void setData(CommentShareData data) {
        this.data = data;
    }
}
