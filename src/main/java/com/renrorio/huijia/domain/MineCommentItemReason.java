/*
 * Pairs an int id with its tag text as a serializable bean and serves as the element type of
 * MineCommentItem's express_tag list. Unset fields read as 0 and null.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class MineCommentItemReason implements Serializable {

    private int distr_id;
    private String distr_tag;

    public void setDistr_id(int distr_id) {
        this.distr_id = distr_id;
    }

    public void setDistr_tag(String distr_tag) {
        this.distr_tag = distr_tag;
    }

    public int getDistr_id() {
        return distr_id;
    }

    public String getDistr_tag() {
        return distr_tag;
    }
}
