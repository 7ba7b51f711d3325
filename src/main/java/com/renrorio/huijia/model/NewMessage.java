package com.renrorio.huijia.model;

public class NewMessage extends BaseEntity {
    private NewMessageData data;

    public NewMessageData getData() {
        return data;
    }

    public void setData(NewMessageData data) {
        this.data = data;
    }
}
