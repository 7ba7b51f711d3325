/*
 * Carries one payment order: an ordinal string, a float payment fee, remarks, a current_type
 * display code, and PayKey and PayTime objects, all behind plain accessors. Because the class
 * implements Serializable, non-null PayKey and PayTime values must also be serializable for the
 * object to be written out.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class AliOrderData implements Serializable {
    private String ordinal;
    /**
     * A float, so a fractional amount such as 0.1 is not stored exactly; sums and comparisons can
     * drift slightly.
     */
    private float payment_fee;
    private String remarks;

    public int getCurrent_type() {
        return current_type;
    }

    public void setCurrent_type(int current_type) {
        this.current_type = current_type;
    }

    private int current_type; //0：直接显示，1：继续支付

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public float getPayment_fee() {
        return payment_fee;
    }

    public void setPayment_fee(float payment_fee) {
        this.payment_fee = payment_fee;
    }

    public String getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }

    public PayKey getPayment_keys() {
        return payment_keys;
    }

    public void setPayment_keys(PayKey payment_keys) {
        this.payment_keys = payment_keys;
    }

    public PayTime getPayment_ctr() {
        return payment_ctr;
    }

    public void setPayment_ctr(PayTime payment_ctr) {
        this.payment_ctr = payment_ctr;
    }

    private PayKey payment_keys;

    private PayTime payment_ctr;
}
