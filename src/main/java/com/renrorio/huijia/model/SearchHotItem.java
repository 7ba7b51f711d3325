/*
 * Serializable entry holding a name, a kitchen_id and kitchen_name pair, and a dish_id. The ids
 * are primitive ints, so an id left out of the data reads as 0 rather than null and looks the same
 * as a real 0.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SearchHotItem implements Serializable {
    private int kitchen_id;
    private String name;
    private String kitchen_name;
    private int dish_id;

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }
}
