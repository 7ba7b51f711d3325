/*
 * Holds the data of one kitchen's story page as a flat, serializable bean: texts about the cook
 * and kitchen, image links, contact fields, location and distance, a collected value, a star value
 * and an over_distr_radius number. Every field is a String or an int, so serializing an instance
 * never depends on other classes. Most values that look numeric are kept as text, which leaves
 * parsing, and its failures on null or non-numeric text, to whoever reads them.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape; adding,
 * removing or retyping a field makes previously serialized copies unreadable.
 */
public class KitchenStoryData implements Serializable {
    private String address;
    private String age;
    private String broadcast;
    /**
     * collection_num is a String, not an int, so any arithmetic on it needs a parse to a number
     * and a conversion back.
     */
    private String collection_num;
    private String content;
    private String cook_name;
    private String create;
    private String distance;
    private String hobbies;
    private String image_url;
    /**
     * Stored as an int and 0 until set; the class attaches no meaning to particular values.
     */
    private int is_collected;
    private int kitchen_id;
    private String kitchen_image_url;
    private String kitchen_name;
    /**
     * latitude and longitude are strings; for example Double.parseDouble on "31.2" gives 31.2,
     * while null throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    private String latitude;
    private String location;
    private String longitude;
    /**
     * Unlike distance, which is text, this is an int and reads 0 when no value has been set.
     */
    private int over_distr_radius;
    private String safeguard_title;
    private String safeguard_url;
    /**
     * star is a String here but an int in KitchenCommentItem, so the two ratings cannot be
     * compared without converting one.
     */
    private String star;
    private String tel_msg;
    private String telephone;
    private String title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }

    public String getSafeguard_title() {
        return safeguard_title;
    }

    public void setSafeguard_title(String safeguard_title) {
        this.safeguard_title = safeguard_title;
    }

    public String getSafeguard_url() {
        return safeguard_url;
    }

    public void setSafeguard_url(String safeguard_url) {
        this.safeguard_url = safeguard_url;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getTel_msg() {
        return tel_msg;
    }

    public void setTel_msg(String tel_msg) {
        this.tel_msg = tel_msg;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
