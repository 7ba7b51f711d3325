/*
 * Wraps one list of kitchen entries, each carrying its own list of collected food.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CollectFoodData {
    private List<CollectFoodKitchen> list;

    public List<CollectFoodKitchen> getList() {
        return list;
    }

    public void setList(List<CollectFoodKitchen> list) {
        this.list = list;
    }
}
