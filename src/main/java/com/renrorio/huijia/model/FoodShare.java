package com.renrorio.huijia.model;

/**
 * Answer of /UKitchen/dishShare: the code/msg envelope and its data.
 */
public class FoodShare extends BaseEntity {
    private FoodShareData data;

    public FoodShareData getData() {
        return data;
    }

    public void setData(FoodShareData data) {
        this.data = data;
    }
}
