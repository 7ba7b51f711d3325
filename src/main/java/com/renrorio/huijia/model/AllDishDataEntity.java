/*
 * Holds one dish-data payload for a kitchen: DishMap groups, staple price and dispatch threshold,
 * business flags for today and tomorrow, a cart notice, a recent-buy ReorderEntity and the older
 * DishEntity section lists. Everything is plain get and set storage with no checks. Lists are
 * stored and returned by reference, so a caller that changes a returned list changes this object's
 * state.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class AllDishDataEntity implements Serializable {
    private List<DishMap> dish_list;
    /**
     * A float price with a default of 0 when not set.
     */
    private float staple_price;
    private int dispatch_threshold;
    /**
     * Starts at 1 rather than 0, so an object whose value is never set reports the 1 case for
     * today.
     */
    private int tod_in_business = 1; //0商家歇业中，1商家营业中
    /**
     * Also starts at 1, independently of tod_in_business; the two flags are never derived from
     * each other.
     */
    private int tmr_in_business = 1; //0商家歇业中，1商家营业中
    private String cart_notice; //营业时间
    /**
     * Public with no getter or setter, unlike the other fields, so callers read and write it
     * directly and must handle null.
     */
    public ReorderEntity recent_buy;
    /**
     * An int that is 0 until set; nothing here limits its range.
     */
    private int max_discount_dish_preorder;

    public int getMax_discount_dish_preorder() {
        return max_discount_dish_preorder;
    }

    public void setMax_discount_dish_preorder(int max_discount_dish_preorder) {
        this.max_discount_dish_preorder = max_discount_dish_preorder;
    }

    public int getTod_in_business() {
        return tod_in_business;
    }

    public void setTod_in_business(int tod_in_business) {
        this.tod_in_business = tod_in_business;
    }

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    public String getCart_notice() {
        return cart_notice;
    }

    public void setCart_notice(String cart_notice) {
        this.cart_notice = cart_notice;
    }

    public List<DishMap> getDish_list() {
        return dish_list;
    }

    public void setDish_list(List<DishMap> dish_list) {
        this.dish_list = dish_list;
    }

    public float getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(float staple_price) {
        this.staple_price = staple_price;

    }

    public int getDispatch_threshold() {
        return dispatch_threshold;
    }

    public void setDispatch_threshold(int dispatch_threshold) {
        this.dispatch_threshold = dispatch_threshold;
    }

    // The dish sections of the older AllDishDataEntity: recommended, common, set-meal and package
    // (little table) dishes, and the package description and tags.
    private List<DishEntity> recommends;
    private List<DishEntity> common_dishes;
    private List<DishEntity> set_meal;
    /**
     * Kept separate from set_meal and dish_list; none of the lists is built from another.
     */
    private List<DishEntity> packages;
    private String pkg_description;
    /**
     * Tag strings for the package section, null until set and returned by reference.
     */
    private List<String> pkg_tags;

    public List<DishEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<DishEntity> recommends) {
        this.recommends = recommends;
    }

    public List<DishEntity> getCommon_dishes() {
        return common_dishes;
    }

    public void setCommon_dishes(List<DishEntity> common_dishes) {
        this.common_dishes = common_dishes;
    }

    public List<DishEntity> getPackages() {
        return packages;
    }

    public void setPackages(List<DishEntity> packages) {
        this.packages = packages;
    }

    public String getPkg_description() {
        return pkg_description;
    }

    public void setPkg_description(String pkg_description) {
        this.pkg_description = pkg_description;
    }

    public List<DishEntity> getSet_meal() {
        return set_meal;
    }

    public void setSet_meal(List<DishEntity> set_meal) {
        this.set_meal = set_meal;
    }

    public List<String> getPkg_tags() {
        return pkg_tags;
    }

    public void setPkg_tags(List<String> pkg_tags) {
        this.pkg_tags = pkg_tags;
    }
}
