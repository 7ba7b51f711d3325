package com.renrorio.huijia.model;

public class FoodDetailFavorite extends BaseEntity {
    private FoodFavoriteData data;

    public FoodFavoriteData getData() {
        return data;
    }

    public void setData(FoodFavoriteData data) {
        this.data = data;
    }
}
