/*
 * Extends BaseEntity with one SplashData field, returned exactly as set.
 */
package com.renrorio.huijia.model;

public class Splash extends BaseEntity {
    private SplashData data;

    public SplashData getData() {
        return data;
    }

    public void setData(SplashData data) {
        this.data = data;
    }
}
