/*
 * Holds a send time and a title, both plain strings stored and returned with no parsing or checks.
 */
package com.renrorio.huijia.model;

public class PreCheckSendTime {
    private String send_time;
    private String title;

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
