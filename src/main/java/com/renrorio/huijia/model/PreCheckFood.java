/*
 * Holds one food line: ids and names, quantity and stock, prices, box fee, and staple and
 * special-dish fields. It mixes numeric types: box_fee and original_price are floats, but
 * food_price and staple_price are strings, so comparing prices needs a parse on one side. No logic
 * beyond getters and setters exists here.
 */
package com.renrorio.huijia.model;

public class PreCheckFood {
    /**
     * A float carries about seven significant digits, so a box fee summed over many items can
     * drift from the exact decimal amount.
     */
    private float box_fee;
    private int food_id;
    private String food_name;
    private int food_num;
    private String food_price;
    /**
     * has_staple is an int flag and staple_num a count; nothing here requires staple_num to be 0
     * when has_staple is 0.
     */
    private int has_staple;
    private float original_price;
    private int special_dish;
    private int special_limit;
    private int staple_num;
    private String staple_price;
    /**
     * stock and special_limit are separate ints, and no check keeps food_num within either.
     */
    private int stock;
    /**
     * type is a String here, unlike the int type fields in sibling models.
     */
    private String type;

    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }

    public int getFood_id() {
        return food_id;
    }

    public void setFood_id(int food_id) {
        this.food_id = food_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public int getFood_num() {
        return food_num;
    }

    public void setFood_num(int food_num) {
        this.food_num = food_num;
    }

    public String getFood_price() {
        return food_price;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }

    public int getHas_staple() {
        return has_staple;
    }

    public void setHas_staple(int has_staple) {
        this.has_staple = has_staple;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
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

    public int getStaple_num() {
        return staple_num;
    }

    public void setStaple_num(int staple_num) {
        this.staple_num = staple_num;
    }

    public String getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(String staple_price) {
        this.staple_price = staple_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
