/*
 * Pairs a dish name with an int praise value; the int defaults to 0 and the class gives no meaning
 * to other numbers.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class MineCommentItemPraise implements Serializable {
    private String dish_name;
    private int is_praise;

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
