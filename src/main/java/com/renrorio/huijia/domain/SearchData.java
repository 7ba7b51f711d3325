/*
 * Holds a dish count, a kitchen count, and lists of SearchKitchenItem and SearchDishItem entries,
 * each behind plain accessors.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    /**
     * Nothing keeps dish_count equal to dish_list.size() or kitchen_count equal to
     * kitchen_list.size(). Both lists are null until set.
     */
    private int dish_count;
    private int kitchen_count;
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
