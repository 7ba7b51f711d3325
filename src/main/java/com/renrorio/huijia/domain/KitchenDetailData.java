/*
 * Carries the full detail of one kitchen as a serializable bean of private fields, with matching
 * snake_case getters and setters and no logic of its own. Many fields repeat those of
 * HomeDataDetail under the same names. The two classes share no base type, so a field added or
 * retyped in one is not reflected in the other. Values are stored exactly as set; int and float
 * fields default to 0 and references to null when unset.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, Java computes one from the fields, so any field change
 * breaks reading instances serialized before it. The nested discount list must also be
 * serializable for writing to succeed.
 */
public class KitchenDetailData implements Serializable {

    private String kitchen_image_url;
    private int eat_num;
    private int is_distr;
    private int is_refectory;
    private int is_door;
    private int is_auth;
    private int is_open;

    /**
     * Native place and telephone are free text with no format check; tel_msg holds a separate
     * message string.
     */
    private String native_place;

    private String telephone;

    private String house_number;
    private int health_cert;
    private float star;
    /**
     * Delivery radius is text here while over_distr_radius is an int; nothing checks one against
     * the other.
     */
    private String distr_radius;
    private String distance;
    private int comment_num;
    private String cook_name;
    private String cook_image_url;

    private String distr_msg;
    /**
     * Hold count and the liked and collected states are plain ints; 0 is both the default and a
     * possible real value, so absence cannot be detected.
     */
    private int hold_num;
    private int is_liked;
    private int is_collected;
    private int material_cert;
    /**
     * Coordinates are stored as strings, so any map or distance math must parse them and handle
     * null.
     */
    private String longitude;
    private String latitude;
    private String hobbies;
    /**
     * Age is text rather than a number, so any range check needs parsing first.
     */
    private String age;
    private int over_distr_radius;

    /**
     * Today and tomorrow overstock are kept as two ints that are never compared or combined here.
     */
    private int tod_overstock;

    private int tmr_overstock;

    private int in_business;

    private int is_new;

    /**
     * Notice text is returned as stored, including null when it was never set.
     */
    private String notice;

    private String tel_msg;

    /**
     * Tomorrow's business state is kept apart from tmr_open and in_business; each is set on its
     * own and none is derived from another.
     */
    private int tmr_in_business;

	/**
	 * Same element type as HomeDataDetail's discount_list, so discount entries can be passed
	 * between the two without conversion.
	 */
	private List<HomeDetailDiscount> discount_list;

    /**
     * Accessors placed before their field declarations are legal in Java, since fields are in
     * scope across the whole class body.
     */
    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    /**
     * The insure flag and its message are separate fields; setting one does not update the other.
     */
    private int insure;
    private String insure_msg;
    // kitchen_id
    private int kitchen_id;
    /**
     * is_frozen and like_num are ints with no limits enforced, so negative values pass through
     * unchanged.
     */
    private int is_frozen;
    private int like_num;
    private int tod_open;

    public int getTmr_open() {
        return tmr_open;
    }

    public void setTmr_open(int tmr_open) {
        this.tmr_open = tmr_open;
    }

    private int tmr_open;

    /**
     * Delivery and staple prices are floats, so a value like 0.1f is held only approximately and
     * sums of many of them can differ in the last digits.
     */
    private float distr_price;

    private float staple_price;

    /**
     * Collect amount is an int kept separately from is_collected, and only the caller keeps the
     * two in step.
     */
    private int collect_amount;

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    /**
     * Kitchen name and address are declared mid-class but, like the other reference fields here,
     * are null until set.
     */
    private String kitchen_name;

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

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_refectory() {
        return is_refectory;
    }

    public void setIs_refectory(int is_refectory) {
        this.is_refectory = is_refectory;
    }

    public int getIs_distr() {
        return is_distr;
    }

    public void setIs_distr(int is_distr) {
        this.is_distr = is_distr;
    }

    public int getIs_door() {
        return is_door;
    }

    public void setIs_door(int is_door) {
        this.is_door = is_door;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    /**
     * Business hours are strings, so comparing start and end needs parsing by the caller.
     */
    private String business_start;

    private String business_end;

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    /**
     * Star is a float here as in HomeDataDetail, so a rating such as 4.5 is copied between the two
     * unchanged.
     */
    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getDistr_radius() {
        return distr_radius;
    }

    public void setDistr_radius(String distr_radius) {
        this.distr_radius = distr_radius;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getHealth_cert() {
        return health_cert;
    }

    public void setHealth_cert(int health_cert) {
        this.health_cert = health_cert;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getDistr_msg() {
        return distr_msg;
    }

    public void setDistr_msg(String distr_msg) {
        this.distr_msg = distr_msg;
    }

    public int getHold_num() {
        return hold_num;
    }

    public void setHold_num(int hold_num) {
        this.hold_num = hold_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getMaterial_cert() {
        return material_cert;
    }

    public void setMaterial_cert(int material_cert) {
        this.material_cert = material_cert;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }

    public int getTod_overstock() {
        return tod_overstock;
    }

    public void setTod_overstock(int tod_overstock) {
        this.tod_overstock = tod_overstock;
    }

    public int getTmr_overstock() {
        return tmr_overstock;
    }

    public void setTmr_overstock(int tmr_overstock) {
        this.tmr_overstock = tmr_overstock;
    }

    public int getIn_business() {
        return in_business;
    }

    public void setIn_business(int in_business) {
        this.in_business = in_business;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getTel_msg() {
        return tel_msg;
    }

    public void setTel_msg(String tel_msg) {
        this.tel_msg = tel_msg;
    }

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<HomeDetailDiscount> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<HomeDetailDiscount> discount_list) {
        this.discount_list = discount_list;
    }

    public int getTod_open() {
        return tod_open;
    }

    public void setTod_open(int tod_open) {
        this.tod_open = tod_open;
    }

    public float getDistr_price() {
        return distr_price;
    }

    public void setDistr_price(float distr_price) {
        this.distr_price = distr_price;
    }

    public float getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(float staple_price) {
        this.staple_price = staple_price;
    }

    public int getCollect_amount() {
        return collect_amount;
    }

    public void setCollect_amount(int collect_amount) {
        this.collect_amount = collect_amount;
    }
}
