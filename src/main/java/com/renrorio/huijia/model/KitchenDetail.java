/*
 * Wraps a KitchenDetailData payload in the BaseEntity envelope; data stays null until set.
 */
package com.renrorio.huijia.model;

public class KitchenDetail extends BaseEntity {
    private KitchenDetailData data;

    public KitchenDetailData getData() {
        return data;
    }

    public void setData(KitchenDetailData data) {
        this.data = data;
    }
}
