/*
 * Holds the detail values for one kitchen as a flat Serializable bean. Most values are private
 * fields reached through getter and setter pairs, and four are public fields read and written
 * directly. No method does more than store or return a value, so nothing is validated, converted
 * or derived here, and any value set comes back unchanged. Unset fields keep Java defaults: 0 for
 * int, 0.0f for float and null for String. No serialVersionUID is declared, so the JVM computes
 * one from the class shape. Adding, removing or retyping a member changes it, and earlier
 * serialized copies then fail to read back.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenDetailDataV3 implements Serializable {
    private String kitchen_tip;
    /**
     * cart_status is a plain int with no constants or range check, so any value a caller sets is
     * kept as is.
     */
    private int cart_status;
    /**
     * These three money-like values are float, which keeps about seven significant digits. A value
     * like 12.5 is stored exactly but 0.1 only approximately, so sums of them can differ from
     * decimal arithmetic in the last digits.
     */
    private float dispatch_threshold;
    private float box_fee;
    private float staple_price;

    /**
     * kitchen_id starts at 0, and the class does not treat 0 as unset or invalid.
     */
    private int kitchen_id;
    private int insure;
    private int is_new;
    private String address;
    private String tel_msg;
    private int collect_cnt; //收藏次数
    private String insure_msg;
    private String kitchen_notice;
    private String broadcast;
    private int is_refectory;
    private int is_door;
    private int is_distr;
    private String cook_image_url;
    private String kitchen_image_url;
    private String cook_name;
    /**
     * star is float here, while KitchenEntity keeps its star as double. Widening float to double
     * keeps the value, but narrowing a double back to float rounds it to float precision.
     */
    private float star;
    private String staple_name;
    private String kitchen_name;
    /**
     * distance, business_start and business_end are stored as strings with no parsing, so their
     * format is whatever the setter received. KitchenEntity stores its business hours as int
     * instead.
     */
    private String distance;
    private String business_start;
    private String business_end;
    private String phone;
    private String native_place;
    private String house_number;
    /**
     * tod_in_business and tmr_in_business are independent ints, and nothing here relates either
     * one to is_open.
     */
    private int tod_in_business;
    private int tmr_in_business;
    private int month_sale;
    private int approve_cnt;
    private int is_collected;
    private int is_open;
    private int over_distr_radius;
    private String insure_url;

    /**
     * These four fields are public and have no accessors, so they are read and written directly
     * rather than through the getter and setter style used above. Code that looks for a getter
     * will not find one.
     */
    public String leaving_message_url;
    public String kitchen_flag;
    public int automade_order_supported;//是否支持定制
    public int safe_guard_support;//智能保证是否启用

    public String getKitchen_tip() {
        return kitchen_tip;
    }

    public void setKitchen_tip(String kitchen_tip) {
        this.kitchen_tip = kitchen_tip;
    }

    public int getCart_status() {
        return cart_status;
    }

    public void setCart_status(int cart_status) {
        this.cart_status = cart_status;
    }

    public float getDispatch_threshold() {
        return dispatch_threshold;
    }

    public void setDispatch_threshold(float dispatch_threshold) {
        this.dispatch_threshold = dispatch_threshold;
    }

    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }

    public float getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(float staple_price) {
        this.staple_price = staple_price;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public int getIs_collected() {
        return is_collected;
    }

    /**
     * Setting is_collected does not touch collect_cnt. A caller that toggles one must update the
     * other itself if the two should agree.
     */
    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }

    public float getStar() {
        return star;
    }

    /**
     * No range is enforced, so negative or very large ratings are stored as given.
     */
    public void setStar(float star) {
        this.star = star;
    }

    public String getStaple_name() {
        return staple_name;
    }

    public void setStaple_name(String staple_name) {
        this.staple_name = staple_name;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBusiness_start() {
        return business_start;
    }

    public void setBusiness_start(String business_start) {
        this.business_start = business_start;
    }

    public String getBusiness_end() {
        return business_end;
    }

    public void setBusiness_end(String business_end) {
        this.business_end = business_end;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel_msg() {
        return tel_msg;
    }

    public void setTel_msg(String tel_msg) {
        this.tel_msg = tel_msg;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    /**
     * Any int is accepted, including a negative one. The count is not incremented here, so callers
     * pass the full new value.
     */
    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getKitchen_notice() {
        return kitchen_notice;
    }

    public void setKitchen_notice(String kitchen_notice) {
        this.kitchen_notice = kitchen_notice;
    }

    public int getTod_in_business() {
        return tod_in_business;
    }

    public void setTod_in_business(int tod_in_business) {
        this.tod_in_business = tod_in_business;
    }

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    public int getIs_refectory() {
        return is_refectory;
    }

    public void setIs_refectory(int is_refectory) {
        this.is_refectory = is_refectory;
    }

    public int getIs_door() {
        return is_door;
    }

    public void setIs_door(int is_door) {
        this.is_door = is_door;
    }

    public int getIs_distr() {
        return is_distr;
    }

    public void setIs_distr(int is_distr) {
        this.is_distr = is_distr;
    }

    public String getInsure_url() {
        return insure_url;
    }

    public void setInsure_url(String insure_url) {
        this.insure_url = insure_url;
    }

    public int getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(int month_sale) {
        this.month_sale = month_sale;
    }

    public int getApprove_cnt() {
        return approve_cnt;
    }

    /**
     * Like month_sale, approve_cnt is only stored, and no total or rate is derived from the two
     * counts in this class.
     */
    public void setApprove_cnt(int approve_cnt) {
        this.approve_cnt = approve_cnt;
    }
}
