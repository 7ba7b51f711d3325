/*
 * Carries an is_notice flag and a message text through accessors, while tips is a public field
 * read directly.
 */
package com.renrorio.huijia.model;

public class RedPointData {

    private int is_notice;
    private String message;
    public int tips;

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
