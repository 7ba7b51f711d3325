/*
 * Holds one reply line: its text and its creation time, both kept as strings, so any date parsing
 * is left to callers; both start null.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenCommentItemChildren implements Serializable {
    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
