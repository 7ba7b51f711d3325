package com.renrorio.huijia.model;

/**
 * Answer of /UHouseKeeper/checkNewMessage: the code/msg envelope and its data.
 */
public class NewMessage extends BaseEntity {
    private NewMessageData data;

    public NewMessageData getData() {
        return data;
    }

    public void setData(NewMessageData data) {
        this.data = data;
    }
}
