/*
 * Pairs the fields inherited from BaseEntity with a CommentTagData payload through a plain getter
 * and setter.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

//获取所有评论标签带是否默认选中，是否可点赞
public class CommentTag extends BaseEntity implements Serializable {
    private CommentTagData data;

    public CommentTagData getData() {
        return data;
    }

    public void setData(CommentTagData data) {
        this.data = data;
    }
}
