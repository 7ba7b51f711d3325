/*
 * Pairs two strings, description and icon, each with a plain getter and setter; both are null
 * until set, and the class is Serializable.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HomeDetailDiscount implements Serializable {
    private String description;
    private String icon;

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
}
