/*
 * Describes one kitchen entry: id, name, place, two images, recommendation text and dish names, a
 * notice, and int values for radius, favorites and delivery limits. Getters and setters only
 * assign and return. Unlike the list wrappers beside it, the class does not implement
 * Serializable.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CityChosenItem {
    /**
     * Like every int field here, it is 0 when unset.
     */
    private int kitchen_id;
    private String kitchen_name;
    private String native_place;
    private String cook_image_url;
    private String cover_image_url;
    private String recommend_msg;
    /**
     * Stored by reference, so edits to the list returned by getRecommend_dishes appear in this
     * object.
     */
    private List<String> recommend_dishes;
    private String notice;
    private int over_distr_radius;
    private int collect_num; //收藏人数
    private int is_collection; //0从未收藏，1已收藏
    private int is_distr; //外送限制：0代表没有，1代表超出范围不派送，2代表超出范围可以派送

    /**
     * Returns the raw code. The setter accepts any int without checking it against the three codes
     * in the field note, so callers must handle other values.
     */
    public int getIs_distr() {
        return is_distr;
    }

    public void setIs_distr(int is_distr) {
        this.is_distr = is_distr;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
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

    public String getRecommend_msg() {
        return recommend_msg;
    }

    public void setRecommend_msg(String recommend_msg) {
        this.recommend_msg = recommend_msg;
    }

    public List<String> getRecommend_dishes() {
        return recommend_dishes;
    }

    public void setRecommend_dishes(List<String> recommend_dishes) {
        this.recommend_dishes = recommend_dishes;
    }

}
