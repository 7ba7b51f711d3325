/*
 * Holds a refund check as an int can_refund value and a toast message string, both with plain
 * accessors and no validation.
 */
package com.renrorio.huijia.model;

public class CheckRefundData {
    private int can_refund;
    private String toast;

    public int getCan_refund() {
        return can_refund;
    }

    public void setCan_refund(int can_refund) {
        this.can_refund = can_refund;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

}
