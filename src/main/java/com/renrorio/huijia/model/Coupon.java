/*
 * Holds one coupon's values in snake_case fields, plus two booleans, displayUnusableTitle and
 * open, whose names do not follow that pattern. Every accessor stores or returns its value
 * unchanged, with no checks between fields, so a coupon can hold usable set to 1 while is_expired
 * is also 1. Flag-like values such as is_expired, is_frozen and usable are ints, not booleans, and
 * start at 0. It is Serializable, and every field is a primitive or a string.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    private int coupon_id;
    private String coupon_sub_title;
    private String coupon_title;
    private String frozen_reason;
    private int is_expired;
    private int is_frozen;
    /**
     * money is a string, not a number, so any arithmetic on it needs a parse first, and parsing a
     * non-numeric value with Float.parseFloat throws NumberFormatException.
     */
    private String money;
    private String rule_desc;
    private String send_type_rule;
    private int type;
    private String unusable_msg;
    /**
     * An int, not a boolean: Java won't accept it directly as an if condition, so callers compare
     * it with a number.
     */
    private int usable;
    private String valid_date;
    /**
     * Both booleans default to false, so displayUnusableTitle and open read false until their
     * setters change them.
     */
    private boolean displayUnusableTitle;
    private boolean open;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_sub_title() {
        return coupon_sub_title;
    }

    public void setCoupon_sub_title(String coupon_sub_title) {
        this.coupon_sub_title = coupon_sub_title;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getFrozen_reason() {
        return frozen_reason;
    }

    public void setFrozen_reason(String frozen_reason) {
        this.frozen_reason = frozen_reason;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public String getSend_type_rule() {
        return send_type_rule;
    }

    public void setSend_type_rule(String send_type_rule) {
        this.send_type_rule = send_type_rule;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnusable_msg() {
        return unusable_msg;
    }

    public void setUnusable_msg(String unusable_msg) {
        this.unusable_msg = unusable_msg;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public boolean isDisplayUnusableTitle() {
        return displayUnusableTitle;
    }

    public void setDisplayUnusableTitle(boolean displayUnusableTitle) {
        this.displayUnusableTitle = displayUnusableTitle;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
