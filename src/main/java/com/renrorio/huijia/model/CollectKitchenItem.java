/*
 * Holds one collected kitchen entry: id, name, an auth value, image link, distance and address
 * strings, a float star value, an open value and a new-dish flag, each with a plain getter and
 * setter. The class implements Serializable, and every field is a primitive or a String, so an
 * instance can be written out as is.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class CollectKitchenItem implements Serializable {
    private int kitchen_id;
    private String kitchen_name;
    /**
     * is_auth and is_open are ints, not booleans, and this class assigns no meaning to their
     * values.
     */
    private int is_auth;
    private String kitchen_image_url;
    private String distance;
    private String address;
    /**
     * A float with no range check in the setter.
     */
    private float star;
    private int is_open;
    private int new_dish; //0没有新菜，1有新菜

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

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getNew_dish() {
        return new_dish;
    }

    public void setNew_dish(int new_dish) {
        this.new_dish = new_dish;
    }
}
