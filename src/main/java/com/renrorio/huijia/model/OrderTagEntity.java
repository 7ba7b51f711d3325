/*
 * Holds one String, ordered_tag, with a getter and setter. It reads null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OrderTagEntity implements Serializable {
    private String ordered_tag;

    public String getOrdered_tag() {
        return ordered_tag;
    }

    public void setOrdered_tag(String ordered_tag) {
        this.ordered_tag = ordered_tag;
    }


}
