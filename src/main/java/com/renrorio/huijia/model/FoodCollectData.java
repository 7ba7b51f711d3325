/*
 * Carries a favorites count, a kitchen id, a collection flag and a cook image link, each set and
 * read unchanged; the class is not Serializable.
 */
package com.renrorio.huijia.model;

public class FoodCollectData {
    /**
     * favorites and is_collection default to 0, so a value that was never filled reads as zero and
     * unflagged.
     */
    private int favorites;
    private int kitchen_id;
    private int is_collection;
    private String cook_image_url;

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }
}
