package com.renrorio.huijia.model;

/**
 * Answer of /Public/loadConfig: the code/msg envelope and its data.
 */
public class LoadConfig extends BaseEntity {
    private LoadConfigData data;

    public LoadConfigData getData() {
        return data;
    }

    public void setData(LoadConfigData data) {
        this.data = data;
    }
}
