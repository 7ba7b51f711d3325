/*
 * Serializable pair of a tag and a name string; name is declared after the tag's accessors but
 * behaves like any other field.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class CategoryTag implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
