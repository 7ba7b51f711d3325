package com.renrorio.huijia.model;

public class RedPoint extends BaseEntity {
    private RedPointData data;

    public RedPointData getData() {
        return data;
    }

    public void setData(RedPointData data) {
        this.data = data;
    }
}
