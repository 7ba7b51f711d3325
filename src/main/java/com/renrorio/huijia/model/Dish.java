/*
 * Holds one dish's values, with prices and fees in float fields and counts, stock and flags in int
 * fields, each behind a plain getter and setter. No method computes anything or checks one field
 * against another, so stock, count and special_limit are not kept consistent here. Every field
 * starts at 0, 0.0f or null, and the class is Serializable with only primitive and string fields.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class Dish implements Serializable {
    /**
     * The money values are floats, so sums build up rounding error: adding a price of 0.1f ten
     * times gives about 1.0000001, not 1.0.
     */
    private float box_fee;
    private int count;
    private int dish_id;
    /**
     * has_staple, special_dish and tmr_only are ints rather than booleans and read 0 until set.
     */
    private int has_staple;
    private int max_discount_dish_preorder;
    private String name;
    private float price;
    private int special_dish;
    private int special_limit;
    private float special_price;
    private int staple_num;
    private float staple_price;
    private int stock;
    private int tmr_only;
    private int tmr_stock;
    private String toast;

    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }

    public int getCount() {
        return count;
    }

    /**
     * setCount stores any int, including a negative one, with no bound against stock or tmr_stock.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getHas_staple() {
        return has_staple;
    }

    public void setHas_staple(int has_staple) {
        this.has_staple = has_staple;
    }

    public int getMax_discount_dish_preorder() {
        return max_discount_dish_preorder;
    }

    public void setMax_discount_dish_preorder(int max_discount_dish_preorder) {
        this.max_discount_dish_preorder = max_discount_dish_preorder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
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

    public int getStaple_num() {
        return staple_num;
    }

    public void setStaple_num(int staple_num) {
        this.staple_num = staple_num;
    }

    public float getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(float staple_price) {
        this.staple_price = staple_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTmr_only() {
        return tmr_only;
    }

    public void setTmr_only(int tmr_only) {
        this.tmr_only = tmr_only;
    }

    public int getTmr_stock() {
        return tmr_stock;
    }

    public void setTmr_stock(int tmr_stock) {
        this.tmr_stock = tmr_stock;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
