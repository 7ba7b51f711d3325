/*
 * Four share strings: a title, a description, an icon and a target URL.
 */
package com.renrorio.huijia.model;

public class CityChosenShare {
    /**
     * All four are null until set and stored as given; the class checks neither URL form nor
     * length.
     */
    private String description;
    private String share_icon;
    private String share_url;
    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
