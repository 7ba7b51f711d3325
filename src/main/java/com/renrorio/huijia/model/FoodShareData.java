/*
 * Holds six strings, content, image_url, jump_url, title, wxapp_id and wxapp_path, each with a
 * plain getter and setter that store and return the value unchanged. All six start as null, and no
 * method checks that any of them is filled, so a reader must handle a missing title or url itself.
 * It does not implement Serializable.
 */
package com.renrorio.huijia.model;

public class FoodShareData {
    private String content;
    private String image_url;
    private String jump_url;
    private String title;
    private String wxapp_id;
    private String wxapp_path;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWxapp_id() {
        return wxapp_id;
    }

    public void setWxapp_id(String wxapp_id) {
        this.wxapp_id = wxapp_id;
    }

    public String getWxapp_path() {
        return wxapp_path;
    }

    public void setWxapp_path(String wxapp_path) {
        this.wxapp_path = wxapp_path;
    }
}
