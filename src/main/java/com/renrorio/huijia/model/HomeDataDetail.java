/*
 * Carries one kitchen's home listing data: identity, images, cook and contact details, ratings,
 * sales figures, business hours, address, many int flags and several nested lists of dishes,
 * discounts, activities and module entries. Every member is a plain field with a getter and
 * setter, so nothing is validated, derived or kept in step between fields. Two constructors exist:
 * an empty one and one that only sets type, leaving all other fields at their defaults. Lists are
 * held and returned by reference, so a caller editing a returned list edits this object's state.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs every list implementation and element type stored
 * here to be serializable, or writing the object fails.
 */
public class HomeDataDetail implements Serializable {
    private int approve_num;
    /**
     * Three dish lists live side by side: plain strings here, plus DishDetail entries and
     * RecommendDishItem entries further down. Each is set on its own and none is derived from
     * another.
     */
    private List<String> recommend_dishes;
    private List<HomeDetailDiscount> discount_list;
    /**
     * Set through the one-argument constructor or setType; the empty constructor leaves it 0.
     */
    private int type;
    private int kitchen_id;
    private String kitchen_name;
    private String cover_image_url;
    private int in_business;
    private String kitchen_image_url;
    private String cook_name;
    private String telephone;
    private List<HomeDataAdDetail> module_list;//运营位列表
    private String distance;
    /**
     * Like the other is_ and cert ints, this is a plain int; an unset value stays 0 and cannot be
     * told apart from an explicit 0.
     */
    private int is_auth;
    /**
     * Kept as float, so a half-star value such as 4.5 keeps its fraction, unlike the int star
     * fields in the comment model.
     */
    private float star;
    private int is_open;
    private int eat_num;
    /**
     * Sales count and average price are held as text, so sorting or summing them needs parsing
     * first, and text that is not a number will not parse.
     */
    private String month_sale;
    private String avg_price;
    private String notice;
    private String native_place;
    /**
     * Start and end of business hours are separate strings with no format check, and nothing here
     * ensures start comes before end.
     */
    private String business_start;
    private String business_end;
    private String tag;
    private String cook_image_url;
    private String kitchen_address;
    private String city_name;
    private String district_name;
    /**
     * Price is an int, unlike avg_price which is text; no unit or scale is applied by this class.
     */
    private int price;
    private int health_cert;
    private int material_cert;
    private int is_distr;
    private int is_door;
    private int is_refectory;
    private int is_new;
    private int over_distr_radius;
    /**
     * The tod_ and tmr_ overstock fields, like tod_open and tmr_open, are separate values; setting
     * one never changes its partner.
     */
    private int tod_overstock;
    private int tmr_overstock;
    private List<DishDetail> recommend_dishes_detail;
    /**
     * Activity entries are a separate list from discount_list; the class keeps no link between
     * them.
     */
    private List<HomeDetailActivity> activity;
    private String auth_msg;

    private List<RecommendDishItem> recommend_dishes_list;

    /**
     * Independent of is_auth and is_door; each int is stored only as given.
     */
    private int door_auth;

    private int tod_open;

    private int tmr_open;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object.
     */
    public List<RecommendDishItem> getRecommend_dishes_list() {
        return recommend_dishes_list;
    }

    public void setRecommend_dishes_list(List<RecommendDishItem> recommend_dishes_list) {
        this.recommend_dishes_list = recommend_dishes_list;
    }

    public int getDoor_auth() {
        return door_auth;
    }

    public void setDoor_auth(int door_auth) {
        this.door_auth = door_auth;
    }

    public String getAuth_msg() {
        return auth_msg;
    }

    public void setAuth_msg(String auth_msg) {
        this.auth_msg = auth_msg;
    }

    public List<HomeDetailActivity> getActivity() {
        return activity;
    }

    public void setActivity(List<HomeDetailActivity> activity) {
        this.activity = activity;
    }

    public List<DishDetail> getRecommend_dishes_detail() {
        return recommend_dishes_detail;
    }

    public void setRecommend_dishes_detail(List<DishDetail> recommend_dishes_detail) {
        this.recommend_dishes_detail = recommend_dishes_detail;
    }

    public String getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(String month_sale) {
        this.month_sale = month_sale;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    /**
     * Needed as a written-out constructor: declaring the int constructor removes Java's implicit
     * no-argument one. This keeps new HomeDataDetail() available with all fields at their defaults
     * (0, 0f, null).
     */
    public HomeDataDetail() {
    }

    /**
     * Sets only type; every list stays null, so callers reading lists from such an instance must
     * handle null.
     */
    public HomeDataDetail(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null until setModule_list is called; no empty list is created by default.
     */
    public List<HomeDataAdDetail> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<HomeDataAdDetail> module_list) {
        this.module_list = module_list;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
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

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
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

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    public int getIs_refectory() {
        return is_refectory;
    }

    public void setIs_refectory(int is_refectory) {
        this.is_refectory = is_refectory;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }

    public String getKitchen_address() {
        return kitchen_address;
    }

    public void setKitchen_address(String kitchen_address) {
        this.kitchen_address = kitchen_address;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getHealth_cert() {
        return health_cert;
    }

    public void setHealth_cert(int health_cert) {
        this.health_cert = health_cert;
    }

    public int getMaterial_cert() {
        return material_cert;
    }

    public void setMaterial_cert(int material_cert) {
        this.material_cert = material_cert;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getIn_business() {
        return in_business;
    }

    public void setIn_business(int in_business) {
        this.in_business = in_business;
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

    public int getApprove_num() {
        return approve_num;
    }

    public void setApprove_num(int approve_num) {
        this.approve_num = approve_num;
    }

    public List<String> getRecommend_dishes() {
        return recommend_dishes;
    }

    public void setRecommend_dishes(List<String> recommend_dishes) {
        this.recommend_dishes = recommend_dishes;
    }

    /**
     * Like the other list getters, returns null rather than an empty list when nothing was set.
     */
    public List<HomeDetailDiscount> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<HomeDetailDiscount> discount_list) {
        this.discount_list = discount_list;
    }

    /**
     * Read independently of is_open and in_business; no method combines these open flags.
     */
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
}
