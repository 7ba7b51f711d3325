package com.renrorio.huijia.model;

/**
 * Whether the message center has something unread: has_message is 1 when it has.
 */
public class CheckNewMessage {
    private int has_message;

    public void setHas_message(int has_message) {
        this.has_message = has_message;
    }

    public boolean hasNewMessage() {
        return has_message == 1;
    }
}
