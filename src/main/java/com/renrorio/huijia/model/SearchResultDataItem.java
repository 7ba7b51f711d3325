/*
 * Serializable search row for one kitchen and its matching dishes. It holds distance and address
 * text, business hours as strings, int open and business flags for today and tomorrow, month_sale
 * as text, and a DishesEntity list. showAllDishes is the only camelCase field and the only one
 * with an explicit initializer. It starts false and changes only through setShowAllDishes. Because
 * it is not transient, it is serialized with the row.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultDataItem implements Serializable {

    private String distance;
    private int kitchen_id;
    /**
     * The today, tomorrow and is_open flags are stored independently; nothing here derives one
     * from another or from the business hours.
     */
    private int tmr_in_business;
    private String business_start;
    private String business_end;
    private int in_business;
    private int tod_open;
    private int tmr_open;
    private int is_open;
    private String kitchen_name;
    private String kitchen_image_url;
    /**
     * out_of_dist is its own int, separate from the distance string, and is not computed here.
     */
    private int out_of_dist;
    private String address;

    private boolean showAllDishes = false;
    /**
     * A string here, while RelatedKitchenItem keeps month_sale as an int.
     */
    private String month_sale;

    /**
     * Kept by reference; getDishes returns this same list, which is null until set.
     */
    private List<DishesEntity> dishes;

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    public void setBusiness_start(String business_start) {
        this.business_start = business_start;
    }

    public void setBusiness_end(String business_end) {
        this.business_end = business_end;
    }

    public void setIn_business(int in_business) {
        this.in_business = in_business;
    }

    public void setTod_open(int tod_open) {
        this.tod_open = tod_open;
    }

    public void setTmr_open(int tmr_open) {
        this.tmr_open = tmr_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public void setOut_of_dist(int out_of_dist) {
        this.out_of_dist = out_of_dist;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDishes(List<DishesEntity> dishes) {
        this.dishes = dishes;
    }

    public String getDistance() {
        return distance;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public String getBusiness_start() {
        return business_start;
    }

    public String getBusiness_end() {
        return business_end;
    }

    public int getIn_business() {
        return in_business;
    }

    public int getTod_open() {
        return tod_open;
    }

    public int getTmr_open() {
        return tmr_open;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public int getOut_of_dist() {
        return out_of_dist;
    }

    public String getAddress() {
        return address;
    }

    public List<DishesEntity> getDishes() {
        return dishes;
    }

    public boolean isShowAllDishes() {
        return showAllDishes;
    }

    public void setShowAllDishes(boolean showAllDishes) {
        this.showAllDishes = showAllDishes;
    }

    public String getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(String month_sale) {
        this.month_sale = month_sale;
    }

    /**
     * A nested Serializable type, so a row holding dishes can be serialized as long as the list
     * implementation is serializable too.
     */
    public static class DishesEntity implements Serializable {
        private int all_praise_count;
        private String dish_name;
        private int dish_id;
        /**
         * A plain int with no scale applied here, so any price formatting is up to the reader.
         */
        private int dish_price;

        public void setAll_praise_count(int all_praise_count) {
            this.all_praise_count = all_praise_count;
        }

        public void setDish_id(int dish_id) {
            this.dish_id = dish_id;
        }

        public void setDish_price(int dish_price) {
            this.dish_price = dish_price;
        }

        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public int getAll_praise_count() {
            return all_praise_count;
        }

        public int getDish_id() {
            return dish_id;
        }

        public int getDish_price() {
            return dish_price;
        }

        public String getDish_name() {
            return dish_name;
        }
    }
}
