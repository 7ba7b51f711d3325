/*
 * Holds a title and a desc string, returned as set and null until set; the class does not
 * implement Serializable.
 */
package com.renrorio.huijia.model;

/**
 * The data of the answer of /UHouseKeeper/headerInfo.
 */
public class StewardHeaderInfo {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
