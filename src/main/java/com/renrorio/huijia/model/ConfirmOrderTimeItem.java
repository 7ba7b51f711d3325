/*
 * Holds one entry with two ints, date_type and type, and two strings, format_time and title, each
 * with a plain getter and setter. The ints start at 0 and the strings at null, so an item that was
 * never filled reads as type 0 with no title.
 */
package com.renrorio.huijia.model;

public class ConfirmOrderTimeItem {
    private int date_type;
    private String format_time;
    private String title;
    private int type;

    public int getDate_type() {
        return date_type;
    }

    public void setDate_type(int date_type) {
        this.date_type = date_type;
    }

    public String getFormat_time() {
        return format_time;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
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
