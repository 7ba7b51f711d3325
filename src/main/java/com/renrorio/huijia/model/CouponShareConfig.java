/*
 * Groups one environment object with two coupon data objects; each field is stored and returned as
 * given, with no checks.
 */
package com.renrorio.huijia.model;

public class CouponShareConfig {
    private CouponEnv environment;
    /**
     * Both coupon fields share the CouponData type and are set separately; nothing keeps them in
     * step.
     */
    private CouponData coupon_share;
    private CouponData coupon_share_mine;

    public CouponEnv getEnvironment() {
        return environment;
    }

    public void setEnvironment(CouponEnv environment) {
        this.environment = environment;
    }

    public CouponData getCoupon_share() {
        return coupon_share;
    }

    public void setCoupon_share(CouponData coupon_share) {
        this.coupon_share = coupon_share;
    }

    public CouponData getCoupon_share_mine() {
        return coupon_share_mine;
    }

    public void setCoupon_share_mine(CouponData coupon_share_mine) {
        this.coupon_share_mine = coupon_share_mine;
    }
}
