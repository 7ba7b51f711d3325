package com.renrorio.huijia.model;

/**
 * Answer of /UCollection/updateDish: the code/msg envelope and its data.
 */
public class FoodCollect extends BaseEntity {
    private FoodCollectData data;

    public FoodCollectData getData() {
        return data;
    }

    public void setData(FoodCollectData data) {
        this.data = data;
    }
}
