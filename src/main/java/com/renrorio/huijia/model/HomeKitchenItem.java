/*
 * Holds one home kitchen entry as plain fields, each with a getter and a setter and no logic
 * beyond storing and returning values. Because it implements Serializable, an instance can be
 * written out and read back through Java object serialization. Nothing checks or converts values
 * on the way in or out.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HomeKitchenItem implements Serializable {
    /**
     * Accessor names keep the field's underscores, so ad_image_url is read with getAd_image_url
     * and written with setAd_image_url; every other field follows the same pattern.
     */
    private String ad_image_url;
    /**
     * Each String field starts as null and stays null until its setter runs; no getter substitutes
     * a default.
     */
    private String code;
    private String name;
    private String description;
    private String image_url;
    private String jump_url;
    private String dot_msg;
    private String dot_version;
    private String cover_image_url;
    private String color;
    /**
     * show_dot, dot_type and curator_id are ints, so an instance whose setters never ran reports 0
     * for each, which looks the same as an explicit 0.
     */
    private int show_dot;
    private int dot_type;
    private int curator_id;

    public String getAd_image_url() {
        return ad_image_url;
    }

    public void setAd_image_url(String ad_image_url) {
        this.ad_image_url = ad_image_url;
    }

    public int getShow_dot() {
        return show_dot;
    }

    public void setShow_dot(int show_dot) {
        this.show_dot = show_dot;
    }

    public int getDot_type() {
        return dot_type;
    }

    public void setDot_type(int dot_type) {
        this.dot_type = dot_type;
    }

    public int getCurator_id() {
        return curator_id;
    }

    public void setCurator_id(int curator_id) {
        this.curator_id = curator_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getDot_msg() {
        return dot_msg;
    }

    public void setDot_msg(String dot_msg) {
        this.dot_msg = dot_msg;
    }

    public String getDot_version() {
        return dot_version;
    }

    public void setDot_version(String dot_version) {
        this.dot_version = dot_version;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
