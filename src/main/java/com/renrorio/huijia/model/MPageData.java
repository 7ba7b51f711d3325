/*
 * Holds a link URL together with an image URL and that image's size text.
 */
package com.renrorio.huijia.model;

public class MPageData {
    /**
     * The size is text; splitting or parsing it into numbers is left to callers.
     */
    private String image_size;
    private String image_url;
    private String url;

    public String getImage_size() {
        return image_size;
    }

    public void setImage_size(String image_size) {
        this.image_size = image_size;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
