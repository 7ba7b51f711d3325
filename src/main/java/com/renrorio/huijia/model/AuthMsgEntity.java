/*
 * Serializable pair of a title and an icon string; both are null until set, and the setters check
 * nothing.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class AuthMsgEntity implements Serializable {
    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
