/*
 * Pairs an int id with a tag string; id starts at 0 and tag at null.
 */
package com.renrorio.huijia.model;

public class ComplaintTagItem {
    private int id;
    private String tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
