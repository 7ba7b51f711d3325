package com.renrorio.huijia.model;

public class PreCheck extends BaseEntity {
    private PreCheckData data;

    public PreCheckData getData() {
        return data;
    }

    public void setData(PreCheckData data) {
        this.data = data;
    }
}
