/*
 * Holds one kitchen's detail as a flat set of fields with a getter and a setter each, plus a
 * nested KitchenBusyInfo and three lists of HomeDetailDiscount, KitchenDetailAc and AuthMsgEntity.
 * No method computes, validates or converts anything: each getter returns what the matching setter
 * last stored, or the Java default. Many is_ values are ints, and several values named for amounts
 * or coordinates are Strings, so callers compare the ints and parse the Strings themselves.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description :大厨详情
 */

public class KitchenDetailData implements Serializable {

    /**
     * age and box_fee are Strings, not numbers, so any arithmetic on them needs parsing first and
     * must cope with null or non-numeric text.
     */
    private String age;
    private String box_fee;
    private String broadcast;
    /**
     * business_start and business_end are independent Strings; nothing in this class checks their
     * format or that one comes before the other.
     */
    private String business_end;
    private String business_start;
    private String cook_image_url;
    /**
     * health_cert, like the other int values below, defaults to 0 when never set, so a missing
     * value and an explicit 0 cannot be told apart here.
     */
    private int health_cert;
    private String cook_name;
    private String hobbies;
    private int hold_num;
    private int in_business;
    private int is_auth;
    /**
     * is_collected and is_liked have plain setters with no link to collect_amount or like_num, so
     * changing one leaves the other as it was.
     */
    private int is_collected;
    private int is_distr;
    private int is_door;
    private int is_frozen;
    private int is_liked;
    private int is_open;
    private int is_refectory;
    private String kitchen_image_url;
    private String kitchen_name;
    /**
     * latitude and longitude are Strings, so turning them into coordinates means parsing, and an
     * unset value is null rather than 0.
     */
    private String latitude;
    private String longitude;
    private String notice;
    /**
     * over_distr_radius is an int while distr_radius is a String, so the two cannot be compared
     * without converting one of them.
     */
    private int over_distr_radius;
    private String telephone;
    private String tel_msg;
    private String native_place;
    private int insure;
    /**
     * staple_price, distr_price and star are floats, so a value such as 0.1 is held as the nearest
     * float rather than exactly, and sums of prices carry that rounding.
     */
    private float staple_price;
    private float distr_price;
    private float star;
    /**
     * busy_info is a nested object that stays null when never set, so callers check it before
     * calling getIs_busy on it.
     */
    private KitchenBusyInfo busy_info;
    private String insure_msg;
    private int kitchen_id;
    private String distance;
    private String distr_radius;
    private String distr_msg;
    private String address;
    /**
     * tod_overstock, tmr_overstock, tod_open, tmr_open, in_business and tmr_in_business are
     * separate ints with no link in this class; setting one never changes another.
     */
    private int tod_overstock;
    private int tmr_overstock;
    private int is_new;
    private int tmr_in_business;
    private int tod_open;
    private int tmr_open;
    private int collect_amount;
    private int eat_num;
    private int like_num;
    private int comment_num;
    /**
     * Nothing here combines address and house_number; each is stored and returned on its own.
     */
    private String house_number;//门牌号
    private int material_cert;//食品原料证书
    private int door_auth;
    /**
     * The three lists are held by reference: a setter keeps the caller's list and a getter hands
     * back that same list, so edits made through either side show up in this object.
     */
    private List<HomeDetailDiscount> discount_list;
    private List<KitchenDetailAc> activity;
    /**
     * Serializing this object also serializes busy_info and these lists, which works only if their
     * element types are Serializable; KitchenBusyInfo is.
     */
    private List<AuthMsgEntity> auth_msg_list;

    /**
     * Accessors appear in a different order from the fields, but each pair reads and writes only
     * its own field.
     */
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

    public int getDoor_auth() {
        return door_auth;
    }

    public void setDoor_auth(int door_auth) {
        this.door_auth = door_auth;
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

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public int getTod_open() {
        return tod_open;
    }

    public void setTod_open(int tod_open) {
        this.tod_open = tod_open;
    }

    public int getTmr_open() {
        return tmr_open;
    }

    public void setTmr_open(int tmr_open) {
        this.tmr_open = tmr_open;
    }

    public int getCollect_amount() {
        return collect_amount;
    }

    public void setCollect_amount(int collect_amount) {
        this.collect_amount = collect_amount;
    }

    public float getDistr_price() {
        return distr_price;
    }

    public void setDistr_price(float distr_price) {
        this.distr_price = distr_price;
    }

    /**
     * star comes back as stored; nothing limits it to a range, so display code has to handle any
     * float value, including NaN.
     */
    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public float getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(float staple_price) {
        this.staple_price = staple_price;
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

    public String getTel_msg() {
        return tel_msg;
    }

    public void setTel_msg(String tel_msg) {
        this.tel_msg = tel_msg;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    public String getDistr_msg() {
        return distr_msg;
    }

    public void setDistr_msg(String distr_msg) {
        this.distr_msg = distr_msg;
    }

    public String getDistr_radius() {
        return distr_radius;
    }

    public void setDistr_radius(String distr_radius) {
        this.distr_radius = distr_radius;
    }

    /**
     * distance is returned as whatever String was set, with no unit or formatting added here.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    /**
     * telephone and tel_msg are independent Strings; setting one leaves the other unchanged.
     */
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

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(String box_fee) {
        this.box_fee = box_fee;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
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

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    /**
     * Returns the stored KitchenBusyInfo itself, so setting values on it changes this object's
     * busy info without a call to setBusy_info.
     */
    public KitchenBusyInfo getBusy_info() {
        return busy_info;
    }

    public void setBusy_info(KitchenBusyInfo busy_info) {
        this.busy_info = busy_info;
    }

    /**
     * Returns null when no list was ever set, so a missing list and an empty one stay distinct
     * here.
     */
    public List<HomeDetailDiscount> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<HomeDetailDiscount> discount_list) {
        this.discount_list = discount_list;
    }

    public List<KitchenDetailAc> getActivity() {
        return activity;
    }

    public void setActivity(List<KitchenDetailAc> activity) {
        this.activity = activity;
    }

    public List<AuthMsgEntity> getAuth_msg_list() {
        return auth_msg_list;
    }

    public void setAuth_msg_list(List<AuthMsgEntity> auth_msg_list) {
        this.auth_msg_list = auth_msg_list;
    }
}
