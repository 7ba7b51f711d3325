/*
 * Holds one step of an order's status: an int status code, a remaining count, message text, an
 * icon, a phone number and separate date, update_date and update_time strings. Getters and setters
 * are its only behavior.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OrderStatusItem implements Serializable {
    private String bg_msg;
    private String dm_phone;
    private String icon;
    /**
     * An int with no unit stated and no range checked; nothing here counts it down.
     */
    private int remaining;
    private int status;
    /**
     * Date and time arrive as separate strings and are never parsed or combined here, so callers
     * join or compare them as text.
     */
    private String update_date;
    private String update_msg;
    private String update_time;
    /**
     * date is held apart from update_date, and nothing here links the two.
     */
    private String date;

    public String getBg_msg() {
        return bg_msg;
    }

    public void setBg_msg(String bg_msg) {
        this.bg_msg = bg_msg;
    }

    public String getDm_phone() {
        return dm_phone;
    }

    public void setDm_phone(String dm_phone) {
        this.dm_phone = dm_phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getUpdate_msg() {
        return update_msg;
    }

    public void setUpdate_msg(String update_msg) {
        this.update_msg = update_msg;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
