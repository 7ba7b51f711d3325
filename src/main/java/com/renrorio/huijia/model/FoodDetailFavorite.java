package com.renrorio.huijia.model;

/**
 * Answer of /UKitchen/favoriteList: the code/msg envelope and its data.
 */
public class FoodDetailFavorite extends BaseEntity {
    private FoodFavoriteData data;

    public FoodFavoriteData getData() {
        return data;
    }

    public void setData(FoodFavoriteData data) {
        this.data = data;
    }
}
