package com.renrorio.huijia.model;

public class FoodCollect extends BaseEntity {
    private FoodCollectData data;

    public FoodCollectData getData() {
        return data;
    }

    public void setData(FoodCollectData data) {
        this.data = data;
    }
}
