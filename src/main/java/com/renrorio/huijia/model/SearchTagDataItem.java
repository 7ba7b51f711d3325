/*
 * Pairs a dish name with a kitchen name as two strings; it implements Serializable, and with only
 * String fields nothing more is needed to serialize it.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SearchTagDataItem implements Serializable {
    private String dish_name;
    private String kitchen_name;

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }
}
