package com.renrorio.huijia.model;

public class FoodShare extends BaseEntity {
    private FoodShareData data;

    public FoodShareData getData() {
        return data;
    }

    public void setData(FoodShareData data) {
        this.data = data;
    }
}
