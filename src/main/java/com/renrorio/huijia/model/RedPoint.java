package com.renrorio.huijia.model;

/**
 * Answer of /Message/newMessage, /Message/pullMessage, /Message/readMessage: the code/msg envelope and its data.
 */
public class RedPoint extends BaseEntity {
    private RedPointData data;

    public RedPointData getData() {
        return data;
    }

    public void setData(RedPointData data) {
        this.data = data;
    }
}
