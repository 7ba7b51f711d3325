package com.renrorio.huijia.model;

/**
 * Answer of /Coupon/usableCouponAndTicket, /Coupon/usableCouponList: the code/msg envelope and its data.
 */
public class UsableCoupon extends BaseEntity {
    private UsableCouponData data;

    public UsableCouponData getData() {
        return data;
    }

    public void setData(UsableCouponData data) {
        this.data = data;
    }
}
