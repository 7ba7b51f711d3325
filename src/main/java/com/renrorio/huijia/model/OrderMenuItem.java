/*
 * Holds one ordered dish: its name, quantity, current and original price, and a special_dish flag,
 * with plain getters and setters.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OrderMenuItem implements Serializable {
    private String food_name;
    private int food_num;
    /**
     * Prices are doubles, so sums over many items can pick up binary rounding error; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double food_price;
    private double original_price;
    /**
     * An int flag rather than a boolean; no values are checked here.
     */
    private int special_dish;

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

    public double getFood_price() {
        return food_price;
    }

    public void setFood_price(double food_price) {
        this.food_price = food_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getSpecial_dish() {
        return special_dish;
    }

    public void setSpecial_dish(int special_dish) {
        this.special_dish = special_dish;
    }
}
