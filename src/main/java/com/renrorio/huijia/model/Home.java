/*
 * Extends BaseEntity with one HomeData field, null until setData runs.
 */
package com.renrorio.huijia.model;

public class Home extends BaseEntity {
    private HomeData data;

    public HomeData getData() {
        return data;
    }

    public void setData(HomeData data) {
        this.data = data;
    }
}
