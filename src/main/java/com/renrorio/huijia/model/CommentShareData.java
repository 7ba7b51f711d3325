/*
 * Holds nine string fields, each with a plain getter and setter that store and return the value as
 * given, with no checks or conversion. Every field starts as null and stays null until its setter
 * runs, so readers must handle null for any value never set. The class implements Serializable,
 * and all of its fields are strings, so an instance can be written with Java serialization as it
 * stands.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * Fields keep their snake_case names and the accessors follow them, as getAvatar_url and
 * setAvatar_url, so callers must use those exact spellings.
 */
public class CommentShareData implements Serializable {
    private String avatar_url;
    private String content;
    private String cook_image_url;
    private String cook_name;
    private String cover_image_url;
    private String kitchen_name;
    private String message;
    private String native_place;
    private String qrcode_url;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }
}
