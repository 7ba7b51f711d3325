/*
 * One dish entry: an id, a name, an image URL, an is_shelves flag and a price, all stored without
 * checks.
 */
package com.renrorio.huijia.model;

public class CollectFoodKitchenFood {
    private int dish_id;
    private String dish_name;
    private String image_url;
    /**
     * is_shelves is an int flag rather than a boolean, and any value is stored.
     */
    private int is_shelves;
    /**
     * price is an int, so it holds whole units only; nothing here names the unit, and no fraction
     * can be kept.
     */
    private int price;

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(int is_shelves) {
        this.is_shelves = is_shelves;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
