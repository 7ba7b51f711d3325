/*
 * Holds a kitchen's profile, business flags and counters as a mutable bean whose getters and
 * setters pass values through unchanged. It does not implement Serializable, so it cannot go
 * through Java serialization on its own or as a field of a serialized object.
 */
package com.renrorio.huijia.model;

public class DishKitchen {
    private String cook_name;
    private String cook_image_url;
    private String kitchen_name;
    /**
     * Kept as text, so leading zeros and separators survive exactly as received.
     */
    private String phone;
    private String address;
    /**
     * The in_business and is_ flags are plain ints. Nothing restricts them to 0 or 1, and each
     * reads 0 until set, the same as an explicit zero.
     */
    private int tod_in_business;
    private int tmr_in_business;
    private int is_distr;
    private int is_door;
    private int is_refectory;
    private int approve_cnt;
    private int collect_cnt;
    private int month_sale;
    /**
     * A float rating that defaults to 0.0f. FoodFavoriteData keeps its star as a String, so moving
     * a value between the two types needs parsing or formatting.
     */
    private float star;
    /**
     * insure, insure_msg and insure_url are set independently, and nothing ensures the text or
     * link is present when insure is non-zero.
     */
    private int insure;
    private String insure_msg;
    private String insure_url;
    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(int month_sale) {
        this.month_sale = month_sale;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public int getApprove_cnt() {
        return approve_cnt;
    }

    public void setApprove_cnt(int approve_cnt) {
        this.approve_cnt = approve_cnt;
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

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    public String getInsure_url() {
        return insure_url;
    }

    public void setInsure_url(String insure_url) {
        this.insure_url = insure_url;
    }
}
