/*
 * Holds one entry of four strings, desc, icon, title and url, plus an int type, each with a plain
 * getter and setter that store the value unchanged. The strings start as null and type as 0.
 */
package com.renrorio.huijia.model;

public class ContactItem {
    private String desc;
    private String icon;
    private String title;
    private int type;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
