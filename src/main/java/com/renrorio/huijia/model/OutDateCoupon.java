/*
 * Wraps an OutDateCouponData payload in data, on top of whatever BaseEntity supplies. data stays
 * null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OutDateCoupon extends BaseEntity implements Serializable{

	private OutDateCouponData data;

    public OutDateCouponData getData() {
        return data;
    }

    public void setData(OutDateCouponData data) {
        this.data = data;
    }
}
