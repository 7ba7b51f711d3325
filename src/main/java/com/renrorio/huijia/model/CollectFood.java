/*
 * BaseEntity's answer envelope with a CollectFoodData payload as data.
 */
package com.renrorio.huijia.model;

public class CollectFood extends BaseEntity {
    private CollectFoodData data;

    public CollectFoodData getData() {
        return data;
    }

    public void setData(CollectFoodData data) {
        this.data = data;
    }
}
