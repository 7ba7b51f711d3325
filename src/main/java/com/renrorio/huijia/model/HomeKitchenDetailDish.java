/*
 * Holds one dish entry in nine fields, each with a plain getter and setter that store and return
 * the value unchanged. The ints start at 0 and the strings at null. It does not implement
 * Serializable.
 */
package com.renrorio.huijia.model;

public class HomeKitchenDetailDish {
    private String description;
    private int dish_id;
    private String dish_image_url;
    private String dish_name;
    /**
     * dish_price is an int, so it holds whole numbers only; passing a computed fractional value to
     * the setter needs a cast, and the cast drops the fraction, as (int) 12.9 gives 12.
     */
    private int dish_price;
    /**
     * distance is a string, not a number, so it can't be compared or sorted numerically without a
     * parse first.
     */
    private String distance;
    private int eat_num;
    private String kitchen_name;
    private String notice;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_image_url() {
        return dish_image_url;
    }

    public void setDish_image_url(String dish_image_url) {
        this.dish_image_url = dish_image_url;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public int getDish_price() {
        return dish_price;
    }

    public void setDish_price(int dish_price) {
        this.dish_price = dish_price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
