package com.renrorio.huijia.model;

public class DishDetailV2 extends BaseEntity {
    private DishDetailData data;

    public DishDetailData getData() {
        return data;
    }

    public void setData(DishDetailData data) {
        this.data = data;
    }
}
