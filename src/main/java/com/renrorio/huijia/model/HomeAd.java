/*
 * Extends BaseEntity with one HomeAdData field, null until setData runs.
 */
package com.renrorio.huijia.model;

public class HomeAd extends BaseEntity {
    private HomeAdData data;

    public HomeAdData getData() {
        return data;
    }

    public void setData(HomeAdData data) {
        this.data = data;
    }
}
