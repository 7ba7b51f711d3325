/*
 * Pairs one dish's numeric id with its display name, held as plain fields with getters and setters
 * only.
 */
package com.renrorio.huijia.model;

public class OrderCommentFoodItem {
    private int dish_id;
    private String dish_name;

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
}
