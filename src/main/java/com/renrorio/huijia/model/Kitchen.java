package com.renrorio.huijia.model;

public class Kitchen extends BaseEntity {
    private KitchenData data;

    public KitchenData getData() {
        return data;
    }

    public void setData(KitchenData data) {
        this.data = data;
    }
}
