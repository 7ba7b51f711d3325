/*
 * Wraps a single name string; it implements Serializable and does no checks.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SuggestItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
