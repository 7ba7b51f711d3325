/*
 * Serializable record of one kitchen in search results: identity, names, address, three image
 * URLs, distance, tag, business hours, telephone, counts, notice text and many integer flags. It
 * only stores values. Every field has a plain getter and setter, and no field is derived from
 * another here. Flags are ints rather than booleans, so an unset flag reads as 0. Whether a flag
 * counts as set only when it equals 1 or whenever it is nonzero is up to each caller.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SearchKitchenItem implements Serializable {

    private int kitchen_id;
    private String kitchen_name;
    private String cook_name;
    private String native_place;
    private String kitchen_address;
    private String kitchen_image_url;
    private String cook_image_url;
    private String cover_image_url;
    /**
     * Text as delivered; no unit conversion or parsing happens here.
     */
    private String distance;
    private String tag;
    /**
     * Unset int flags and counts from here down read as 0.
     */
    private int is_auth;
    private int eat_num;
    /**
     * Holds whole numbers only, unlike the float star in RelatedKitchenItem.
     */
    private int star;
    private int is_refectory;
    private int is_door;
    private int is_distr;
    /**
     * Stored separately from distance; nothing here works it out from the distance text.
     */
    private int over_distr_radius;
    /**
     * in_business, is_check and is_open are independent values; nothing here checks them against
     * business_start and business_end.
     */
    private int in_business;
    private int is_check;
    private int is_open;
    /**
     * Business hours stay as raw strings; comparing them with a clock needs parsing by the reader.
     */
    private String business_start;
    private String business_end;
    private String telephone;
    private int is_new;
    private int approve_num; // 赞数
    private String notice;
    /**
     * Both overstock values are strings, not booleans, so reading them as yes or no needs a string
     * comparison.
     */
    private String tod_overstock; // 是否有今日套餐
    private String tmr_overstock; // 是否有明日套餐

    private int health_cert;    //厨房健康证
    private int material_cert;  //食材供货凭证,    >0有值       ==0 无值

    public int getApprove_num() {
        return approve_num;
    }

    public void setApprove_num(int approve_num) {
        this.approve_num = approve_num;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getKitchen_address() {
        return kitchen_address;
    }

    public void setKitchen_address(String kitchen_address) {
        this.kitchen_address = kitchen_address;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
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

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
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

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public int getHealth_cert() {
        return health_cert;
    }

    public void setHealth_cert(int health_cert) {
        this.health_cert = health_cert;
    }

    /**
     * Per the field comment, test with > 0 rather than == 1: a material_cert of 3 counts as
     * present, and 0 counts as absent.
     */
    public int getMaterial_cert() {
        return material_cert;
    }

    public void setMaterial_cert(int material_cert) {
        this.material_cert = material_cert;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }
    public int getIn_business() {
        return in_business;
    }

    public void setIn_business(int in_business) {
        this.in_business = in_business;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the raw string, which is null when never set, so check for null before calling
     * methods on it.
     */
    public String getTod_overstock() {
        return tod_overstock;
    }

    public void setTod_overstock(String tod_overstock) {
        this.tod_overstock = tod_overstock;
    }

    public String getTmr_overstock() {
        return tmr_overstock;
    }

    public void setTmr_overstock(String tmr_overstock) {
        this.tmr_overstock = tmr_overstock;
    }
}
