/*
 * Describes one kitchen with its counts and cook details, plus the dishes listed under it as
 * DishEntity objects. Values pass through the getters and setters unchanged. The class is not
 * Serializable even though DishEntity is, so the whole object cannot be written with Java
 * serialization.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class FoodFavoriteData {
    /**
     * star is text here, unlike the float star in DishKitchen, so numeric sorting or comparison
     * must parse it first and handle null or non-numeric text.
     */
    private String star;
    private int kitchen_id;
    private int month_sale;
    private int praise_count;
    private int collect_amount;
    private String cook_name;
    private String kitchen_name;
    private String native_place;
    private String cook_image_url;
    /**
     * Null until set, which is a different state from an empty list of dishes.
     */
    private List<DishEntity>  dish_list;

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(int month_sale) {
        this.month_sale = month_sale;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getCollect_amount() {
        return collect_amount;
    }

    public void setCollect_amount(int collect_amount) {
        this.collect_amount = collect_amount;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }

    /**
     * Returns the live list, so a change a caller makes to it, such as removing a dish, also
     * changes this object.
     */
    public List<DishEntity> getDish_list() {
        return dish_list;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list appear here without
     * another call.
     */
    public void setDish_list(List<DishEntity> dish_list) {
        this.dish_list = dish_list;
    }
}
