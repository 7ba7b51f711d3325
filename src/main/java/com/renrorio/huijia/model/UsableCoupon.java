package com.renrorio.huijia.model;

public class UsableCoupon extends BaseEntity {
    private UsableCouponData data;

    public UsableCouponData getData() {
        return data;
    }

    public void setData(UsableCouponData data) {
        this.data = data;
    }
}
