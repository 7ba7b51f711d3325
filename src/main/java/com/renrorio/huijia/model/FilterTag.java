/*
 * Wraps one string, tags, which stays null until setTags is called.
 */
package com.renrorio.huijia.model;

public class FilterTag {
    private String tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
