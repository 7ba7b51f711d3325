/*
 * Wallet summary with plain getters and setters. It holds the balance, benefit and total amounts
 * as floats, a header image and a jump URL, and a count of expiring coupons. It also holds a
 * coupon list with its description text and URL. No method derives one value from another: total
 * is stored as given, not computed from balance and benefit.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class WalletData implements Serializable {
    private String header_image_url;

    public String getHeader_image_url() {
        return header_image_url;
    }

    public void setHeader_image_url(String header_image_url) {
        this.header_image_url = header_image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getExpire_coupons() {
        return expire_coupons;
    }

    public void setExpire_coupons(int expire_coupons) {
        this.expire_coupons = expire_coupons;
    }

    /**
     * Declared after their accessors; Java lets methods use fields declared later in the class
     * body.
     */
    private String jump_url;
    private int expire_coupons;
    private float balance;
    /**累计剩余**/
    private float benefit;
    /**总计**/
    private float total;

    /** 抵扣券**/
    private String coupon_desc_url;
    /**
     * Stays null until setCoupon_list is called. The getter returns the stored list reference
     * itself, so changes made through it affect this object.
     */
    private List<Coupon> coupon_list;
    /**注册返券描述**/
    private String coupon_desc;


    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBenefit() {
        return benefit;
    }

    public void setBenefit(float benefit) {
        this.benefit = benefit;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getCoupon_desc_url() {
        return coupon_desc_url;
    }

    public void setCoupon_desc_url(String coupon_desc_url) {
        this.coupon_desc_url = coupon_desc_url;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }
}
