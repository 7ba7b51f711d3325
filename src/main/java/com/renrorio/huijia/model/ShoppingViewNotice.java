/*
 * Plain bean with one int flag and two notice strings, each read and written through an unchecked
 * getter and setter, so a null passes through unchanged.
 */
package com.renrorio.huijia.model;

public class ShoppingViewNotice {
    /**
     * Stored as a raw int; nothing in this class limits its range or gives its values a meaning.
     */
    private int tmr_in_business;
    private String tod_cart_notice;
    private String tmr_cart_notice;

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    public String getTod_cart_notice() {
        return tod_cart_notice;
    }

    public void setTod_cart_notice(String tod_cart_notice) {
        this.tod_cart_notice = tod_cart_notice;
    }

    public String getTmr_cart_notice() {
        return tmr_cart_notice;
    }

    public void setTmr_cart_notice(String tmr_cart_notice) {
        this.tmr_cart_notice = tmr_cart_notice;
    }
}
