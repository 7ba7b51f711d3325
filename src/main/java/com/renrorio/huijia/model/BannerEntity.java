/*
 * Serializable description of one banner: an image URL, a description, a target URL, an int action
 * code and an int position, all stored as given.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    /**
     * action is an int code with no check; unset, it reads 0.
     */
    private int action;
    private String description;
    private String image_url;
    private String jump_url;
    /**
     * position is stored as given; nothing here sorts banners by it or keeps it unique.
     */
    private int position;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
