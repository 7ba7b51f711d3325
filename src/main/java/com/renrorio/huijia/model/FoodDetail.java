package com.renrorio.huijia.model;

public class FoodDetail extends BaseEntity {
    private DishEntity data;

    public DishEntity getData() {
        return data;
    }

    public void setData(DishEntity data) {
        this.data = data;
    }
}
