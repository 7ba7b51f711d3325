package com.renrorio.huijia.model;

/**
 * Answer of /Public/syncTime: the code/msg envelope and its data.
 */
public class ServerTime extends BaseEntity {
    private ServerTimeData data;

    public ServerTimeData getData() {
        return data;
    }

    public void setData(ServerTimeData data) {
        this.data = data;
    }
}
