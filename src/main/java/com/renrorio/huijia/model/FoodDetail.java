package com.renrorio.huijia.model;

/**
 * Answer of /UKitchen/dishInfo: the code/msg envelope and its data.
 */
public class FoodDetail extends BaseEntity {
    private DishEntity data;

    public DishEntity getData() {
        return data;
    }

    public void setData(DishEntity data) {
        this.data = data;
    }
}
