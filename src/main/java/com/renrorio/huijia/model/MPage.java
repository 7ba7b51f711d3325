package com.renrorio.huijia.model;

public class MPage extends BaseEntity {
    private MPageData data;

    public MPageData getData() {
        return data;
    }

    public void setData(MPageData data) {
        this.data = data;
    }
}
