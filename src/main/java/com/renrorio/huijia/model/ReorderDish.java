/*
 * Carries one dish with its id, name, count, prices, box fee and staple and special figures as
 * plain fields whose getters and setters neither check nor convert; ReorderEntity holds a list of
 * these.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes copies serialized earlier fail to read back.
 */
public class ReorderDish implements Serializable {
    /**
     * Money fields here are float, holding about seven significant digits: 0.1f is stored as
     * 0.100000001490116, so adding several prices can leave small binary rounding.
     */
    private float box_fee;
    private int count;
    private int dish_id;
    private String dish_name;
    private float dish_price;
    /**
     * has_staple and special_dish are ints, not booleans, so callers compare them with numbers
     * rather than test them directly.
     */
    private int has_staple;
    private int max_discount_dish_preorder;
    private int special_dish;
    private int special_limit;
    private float special_price;
    private int staple_num;
    private float staple_price;

    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public float getDish_price() {
        return dish_price;
    }

    public void setDish_price(float dish_price) {
        this.dish_price = dish_price;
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
}
