/*
 * Pairs two strings, image_url and jump_url, each null until its setter runs; the accessors store
 * and return them unchanged.
 */
package com.renrorio.huijia.model;

public class CouponData {
    private String image_url;
    private String jump_url;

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
}
