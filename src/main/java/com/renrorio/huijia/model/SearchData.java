/*
 * Holds a combined search result: a kitchen list and a dish list, with dish_count and
 * kitchen_count stored beside them.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    /**
     * Nothing here ties the two counts to the list sizes, so they need not equal size(); iterate
     * by the list itself.
     */
    private int dish_count;
    private int kitchen_count;

    /**
     * Both lists are kept by reference and stay null until set, so check for null before
     * iterating.
     */
    private List<SearchKitchenItem> kitchen_list;

    private List<SearchDishItem> dish_list;

    public int getDish_count() {
        return dish_count;
    }

    public void setDish_count(int dish_count) {
        this.dish_count = dish_count;
    }

    public int getKitchen_count() {
        return kitchen_count;
    }

    public void setKitchen_count(int kitchen_count) {
        this.kitchen_count = kitchen_count;
    }

    public List<SearchKitchenItem> getKitchen_list() {
        return kitchen_list;
    }

    public void setKitchen_list(List<SearchKitchenItem> kitchen_list) {
        this.kitchen_list = kitchen_list;
    }

    public List<SearchDishItem> getDish_list() {
        return dish_list;
    }

    public void setDish_list(List<SearchDishItem> dish_list) {
        this.dish_list = dish_list;
    }
}
