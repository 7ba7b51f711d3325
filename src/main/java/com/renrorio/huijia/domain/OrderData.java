/*
 * Carries an order number, an ordinal string and a PayKey object, each set and read through plain
 * accessors with no checks.
 */
package com.renrorio.huijia.domain;

import com.renrorio.huijia.model.PayKey;

import java.io.Serializable;

public class OrderData implements Serializable {
    private String order_no;
    private String ordinal;
    /**
     * Held by reference: the getter returns the same PayKey object that was set, or null until
     * setPayment_keys runs.
     */
    private PayKey payment_keys;

    public PayKey getPayment_keys() {
        return payment_keys;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrdinal() {
        return ordinal;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }

    public void setPayment_keys(PayKey payment_keys) {
        this.payment_keys = payment_keys;
    }
}
