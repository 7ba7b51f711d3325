/*
 * Pairs an int type with a String name, both returned unchanged; unset, the type reads 0 and the
 * name null.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SortTag implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
