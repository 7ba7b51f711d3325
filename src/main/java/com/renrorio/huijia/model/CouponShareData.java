/*
 * Wraps a single coupon share configuration so it can be read as one nested object.
 */
package com.renrorio.huijia.model;

public class CouponShareData {
    private CouponShareConfig config;

    public CouponShareConfig getConfig() {
        return config;
    }

    public void setConfig(CouponShareConfig config) {
        this.config = config;
    }
}
