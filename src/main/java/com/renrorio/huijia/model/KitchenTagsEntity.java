/*
 * Holds a list of KitchenTagsAuth, a list of KitchenTagsComment and an int comment count. The
 * lists start null and the count starts at 0.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class KitchenTagsEntity implements Serializable {
    private List<KitchenTagsAuth> auth_msg_list;
    private List<KitchenTagsComment> comment_tag;
    /**
     * comment_num is set on its own and need not equal the size of comment_tag, since nothing here
     * derives one from the other.
     */
    private int comment_num;

    public List<KitchenTagsAuth> getAuth_msg_list() {
        return auth_msg_list;
    }

    public void setAuth_msg_list(List<KitchenTagsAuth> auth_msg_list) {
        this.auth_msg_list = auth_msg_list;
    }

    public List<KitchenTagsComment> getComment_tag() {
        return comment_tag;
    }

    public void setComment_tag(List<KitchenTagsComment> comment_tag) {
        this.comment_tag = comment_tag;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }
}
