package com.renrorio.huijia.model;

public class LoadConfig extends BaseEntity {
    private LoadConfigData data;

    public LoadConfigData getData() {
        return data;
    }

    public void setData(LoadConfigData data) {
        this.data = data;
    }
}
