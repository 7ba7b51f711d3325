/*
 * Holds one tag record: a title, an icon reference, an outer and an inner description, and two int
 * codes; it is Serializable and all its fields are strings or ints.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenTagsAuth implements Serializable {
    private String description;
    private String icon;
    private String inner_description;
    /**
     * status and type are plain ints with no constants or checks here, so their meanings live in
     * whatever code reads them; both are 0 until set.
     */
    private int status;
    private String title;
    private int type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInner_description() {
        return inner_description;
    }

    public void setInner_description(String inner_description) {
        this.inner_description = inner_description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
