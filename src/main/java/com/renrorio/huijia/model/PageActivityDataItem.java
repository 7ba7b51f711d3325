/*
 * Holds one activity entry for display and sharing: a title, a description, image and jump URLs,
 * separate share image and share jump URLs, action and type codes, and a wxapp_id with wxapp_path
 * pair. Getters and setters are its only behavior, and it implements Serializable.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class PageActivityDataItem implements Serializable {
    /**
     * action and type are raw ints; this class maps them to no named cases and checks no range.
     */
    private int action;
    private String description;
    private String image_url;
    private String jump_url;
    /**
     * The share URLs are kept apart from image_url and jump_url, and nothing here falls back from
     * one to the other when a share value is null.
     */
    private String share_image_url;
    private String share_jump_url;
    private String title;
    private int type;
    /**
     * wxapp_id and wxapp_path are stored independently, and nothing enforces that both are set
     * together.
     */
    private String wxapp_id;
    private String wxapp_path;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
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

    public String getShare_image_url() {
        return share_image_url;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public String getShare_jump_url() {
        return share_jump_url;
    }

    public void setShare_jump_url(String share_jump_url) {
        this.share_jump_url = share_jump_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
