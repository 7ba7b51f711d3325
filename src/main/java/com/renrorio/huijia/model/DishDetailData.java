/*
 * Carries the detail of one dish: name, price, images and notices, stock for today and tomorrow,
 * staple add-on data, special-price limits, collection and eat counts, tags, ingredient items, and
 * the owning kitchen as a KitchenDetailDataV3. Every method is a plain getter or setter on one
 * private field, with no derived values or validation. Any rule that links fields such as stock,
 * tmr_only and is_open therefore has to be kept by the callers.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class DishDetailData {
    /**
     * A float amount, while price and staple_price are Strings and special_price is a float, so
     * the price fields use mixed types that callers convert as needed.
     */
    private float box_fee;

    public String getSpecial_notice() {
        return special_notice;
    }

    public void setSpecial_notice(String special_notice) {
        this.special_notice = special_notice;
    }

    public int getSpecial_dish() {
        return special_dish;
    }

    public void setSpecial_dish(int special_dish) {
        this.special_dish = special_dish;
    }

    public int getSpecial_limit() {
        return special_limit;
    }

    public void setSpecial_limit(int special_limit) {
        this.special_limit = special_limit;
    }

    public int getMax_discount_dish_preorder() {
        return max_discount_dish_preorder;
    }

    public void setMax_discount_dish_preorder(int max_discount_dish_preorder) {
        this.max_discount_dish_preorder = max_discount_dish_preorder;
    }

    /**
     * Returns the float special price; it starts at 0.0, which this class does not distinguish
     * from an unset value.
     */
    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public int getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(int is_shelves) {
        this.is_shelves = is_shelves;
    }

    public int getHas_staple() {
        return has_staple;
    }

    public void setHas_staple(int has_staple) {
        this.has_staple = has_staple;
    }

    /**
     * The staple price stays as text, while has_staple and staple_num are separate ints, and
     * nothing here keeps the three consistent.
     */
    public String getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(String staple_price) {
        this.staple_price = staple_price;
    }

    public int getStaple_num() {
        return staple_num;
    }

    public void setStaple_num(int staple_num) {
        this.staple_num = staple_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * stock and tmr_stock are independent ints; this class does not decrement, cap or compare
     * them.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTmr_stock() {
        return tmr_stock;
    }

    public void setTmr_stock(int tmr_stock) {
        this.tmr_stock = tmr_stock;
    }

    public int getTmr_only() {
        return tmr_only;
    }

    public void setTmr_only(int tmr_only) {
        this.tmr_only = tmr_only;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getStaple_name() {
        return staple_name;
    }

    public void setStaple_name(String staple_name) {
        this.staple_name = staple_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getCart_notice() {
        return cart_notice;
    }

    public void setCart_notice(String cart_notice) {
        this.cart_notice = cart_notice;
    }

    public String getStock_notice() {
        return stock_notice;
    }

    public void setStock_notice(String stock_notice) {
        this.stock_notice = stock_notice;
    }

    /**
     * Returns the stored list reference, so changes made through it show in this object; it is
     * null until setTags is called, and the same holds for activity_tags and food_materials.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getActivity_tags() {
        return activity_tags;
    }

    public void setActivity_tags(List<String> activity_tags) {
        this.activity_tags = activity_tags;
    }

    public List<DishMaterialItem> getFood_materials() {
        return food_materials;
    }

    public void setFood_materials(List<DishMaterialItem> food_materials) {
        this.food_materials = food_materials;
    }

    /**
     * Returns the nested kitchen detail as stored; it is null until setKitchen is called, so
     * callers reading kitchen fields must handle that.
     */
    public KitchenDetailDataV3 getKitchen() {
        return kitchen;
    }

    public void setKitchen(KitchenDetailDataV3 kitchen) {
        this.kitchen = kitchen;
    }

    private String special_notice;
    /**
     * These stock counts and flags default to 0 when never set, so a missing value reads the same
     * as zero stock or an off flag.
     */
    private int stock, tmr_stock, tmr_only, has_staple;
    private int staple_num;
    /**
     * special_limit and max_discount_dish_preorder are stored counts only; no code here applies
     * them to a quantity.
     */
    private int special_dish, special_limit, max_discount_dish_preorder;
    private float special_price;
    /**
     * All seven Strings on this line start null, so display code must guard each one before use.
     */
    private String dish_name, price, image_url, staple_name, description, toast, cart_notice; //叮嘱
    private int collect_cnt, is_collect, eat_num;
    private int is_shelves;
    private String staple_price;
    private List<String> tags;      //标签
    private int is_open;             //1开 0关
    private int dish_id;
    private int kitchen_id;
    private List<String> activity_tags;   //活动标签
    private KitchenDetailDataV3 kitchen;
    private String stock_notice;
    /**
     * An int flag, not a boolean; any value that is set is kept as is.
     */
    private int is_new;
    private List<DishMaterialItem> food_materials;

    /**
     * Returns the float box fee, which is 0.0 until set.
     */
    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }
}
