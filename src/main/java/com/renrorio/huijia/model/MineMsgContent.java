/*
 * Holds a text, an image URL and a link URL, all as strings that stay null until set; it does not
 * implement Serializable.
 */
package com.renrorio.huijia.model;

public class MineMsgContent {
    private String content;
    private String image_url;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
