/*
 * Groups a list of ReorderDish with a dish name, a time string and a double total; category_name
 * and dish_count are public fields with no accessors, read and written directly.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class ReorderEntity implements Serializable {
    public String category_name;
    public int dish_count;
    private String dish_name;
    private List<ReorderDish> dishes;
    private String time;
    /**
     * Widening a float dish price into this double keeps its rounding: 0.1f becomes
     * 0.10000000149011612.
     */
    private double total;

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public List<ReorderDish> getDishes() {
        return dishes;
    }

    public void setDishes(List<ReorderDish> dishes) {
        this.dishes = dishes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
