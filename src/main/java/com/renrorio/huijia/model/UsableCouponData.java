/*
 * Holds a float coupon threshold and a coupon list behind accessors, next to a string threshold
 * and a ticket list kept as public fields; both lists hold UsableCouponItem.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class UsableCouponData {

    private float coupon_threshold;
    private List<UsableCouponItem> coupon_list;
    public String threshold;
    public List<UsableCouponItem> ticket_list;

    public float getCoupon_threshold() {
        return coupon_threshold;
    }

    public void setCoupon_threshold(float coupon_threshold) {
        this.coupon_threshold = coupon_threshold;
    }

    public List<UsableCouponItem> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<UsableCouponItem> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
