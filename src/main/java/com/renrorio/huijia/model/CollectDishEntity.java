/*
 * Describes one listed dish along with its kitchen: names, images, prices, staple options, stock
 * and special-price values, notices, distance and counters. Every field is private with a plain
 * getter and setter except re_purchase_rate, which is public with no accessor. No code ties the
 * fields together: setting special_dish changes neither price nor special_price, so callers choose
 * which price to show.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CollectDishEntity {
    private String image_url;
    private String dish_name;
    private int dish_id;
    private int kitchen_id;
    private String kitchen_name;
    private int collect_cnt;
    /**
     * The regular price as a float; special_price is held separately and is not derived from it.
     */
    private float price;
    private int has_staple; //是否有主食（0代表不包含，1代表包含）
    private float staple_price; //主食的价格
    /**
     * Independent of has_staple and staple_price; it starts at 0.
     */
    private int staple_num;
    private int tmr_only; //0代表今天和明天都有，1代表只有明天有（后天有没有不管）
    private String kitchen_notice; //商家公告
    private String kitchen_tip; //商家搜索页公告
    /**
     * Null until set and returned by reference.
     */
    private List<String> activity_tags;
    private String stock_notice; //商家空闲提示（预约与您所在商圈小伙伴配送预约餐最多，或预约主食等必需品以备不时之需）
    /**
     * A display string, not a number, so it cannot be sorted numerically without parsing.
     */
    private String distance; //距离
    private String kitchen_notice_icon; //商家公告图标
    private int over_distr_radius; //超过派单半径0是未超过，1是超过
    private int eat_num; //吃过的人数
    private int special_dish; //0普通菜品，1特价菜品
    private int special_limit; //是否限量0是不限量
    private float special_price; //特价
    /**
     * Public and kept as a String, so it is read directly, and any number in it must be parsed by
     * the caller.
     */
    public String re_purchase_rate; //回购率
    private String special_notice; //特价菜描述
    private int stock; //剩余小数，当为0时 特价商品就是售罄 显示还是是特价 
    private int tod_stock_empty; //商家当天菜品是否售罄，1为售罄。
    private int outOfRange; //是否指定商家不同区商品。如果是，商品有可能不可选

    public int getOutOfRange() {
        return outOfRange;
    }

    public void setOutOfRange(int outOfRange) {
        this.outOfRange = outOfRange;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Stores any int, including negatives; nothing keeps stock consistent with special_limit or
     * special_dish.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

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

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }

    public String getStock_notice() {
        return stock_notice;
    }

    public void setStock_notice(String stock_notice) {
        this.stock_notice = stock_notice;
    }

    public String getKitchen_notice_icon() {
        return kitchen_notice_icon;
    }

    public void setKitchen_notice_icon(String kitchen_notice_icon) {
        this.kitchen_notice_icon = kitchen_notice_icon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public int getDish_id() {
        return dish_id;
    }

    /**
     * Placed between the dish_id getter and setter, but it reads tod_stock_empty, not dish_id.
     */
    public int getTod_stock_empty() {
        return tod_stock_empty;
    }

    public void setTod_stock_empty(int tod_stock_empty) {
        this.tod_stock_empty = tod_stock_empty;
    }

    /**
     * Pairs with getDish_id above, which sits apart from it.
     */
    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getHas_staple() {
        return has_staple;
    }

    public void setHas_staple(int has_staple) {
        this.has_staple = has_staple;
    }

    public float getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(float staple_price) {
        this.staple_price = staple_price;
    }

    public int getStaple_num() {
        return staple_num;
    }

    public void setStaple_num(int staple_num) {
        this.staple_num = staple_num;
    }

    public int getTmr_only() {
        return tmr_only;
    }

    public void setTmr_only(int tmr_only) {
        this.tmr_only = tmr_only;
    }

    public String getKitchen_notice() {
        return kitchen_notice;
    }

    public void setKitchen_notice(String kitchen_notice) {
        this.kitchen_notice = kitchen_notice;
    }

    public String getKitchen_tip() {
        return kitchen_tip;
    }

    public void setKitchen_tip(String kitchen_tip) {
        this.kitchen_tip = kitchen_tip;
    }

    public List<String> getActivity_tags() {
        return activity_tags;
    }

    public void setActivity_tags(List<String> activity_tags) {
        this.activity_tags = activity_tags;
    }
}
