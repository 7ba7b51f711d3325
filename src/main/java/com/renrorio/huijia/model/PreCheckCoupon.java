/*
 * Holds coupon_id, a coupon_usable flag, a float coupon_fee, and name and tip strings. Unlike most
 * models here it does not implement Serializable, and it applies no rule linking coupon_usable to
 * coupon_fee.
 */
package com.renrorio.huijia.model;

public class PreCheckCoupon {
    private int coupon_id;
    private int coupon_usable;  // （1:可用，0:不可用）
    private float coupon_fee;
    private String coupon_name;
    private String coupon_tip;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getCoupon_usable() {
        return coupon_usable;
    }

    public void setCoupon_usable(int coupon_usable) {
        this.coupon_usable = coupon_usable;
    }

    /**
     * Float, so amounts such as 0.1 are held inexactly. Round before display or comparison.
     */
    public float getCoupon_fee() {
        return coupon_fee;
    }

    public void setCoupon_fee(float coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_tip() {
        return coupon_tip;
    }

    public void setCoupon_tip(String coupon_tip) {
        this.coupon_tip = coupon_tip;
    }
}
