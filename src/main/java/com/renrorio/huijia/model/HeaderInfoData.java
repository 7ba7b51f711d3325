/*
 * Holds five strings and one int, layout, each with a plain getter and setter that keep the value
 * unchanged. The strings start as null and layout as 0, so an instance that was never filled reads
 * layout 0 rather than showing that no layout was set. It implements Serializable, and its fields
 * are only strings and an int.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HeaderInfoData implements Serializable {
    private String avatar_url;
    private String description;
    private String jump_url;
    private int layout;
    private String nickname;
    private String title;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
