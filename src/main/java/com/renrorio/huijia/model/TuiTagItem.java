/*
 * Wraps one tag string, null until set; not Serializable.
 */
package com.renrorio.huijia.model;

public class TuiTagItem {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
