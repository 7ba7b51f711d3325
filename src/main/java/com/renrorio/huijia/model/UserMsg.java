/*
 * Extends BaseEntity with one UserMsgData field, returned exactly as set.
 */
package com.renrorio.huijia.model;

public class UserMsg extends BaseEntity {
    private UserMsgData data;

    public UserMsgData getData() {
        return data;
    }

    public void setData(UserMsgData data) {
        this.data = data;
    }
}
