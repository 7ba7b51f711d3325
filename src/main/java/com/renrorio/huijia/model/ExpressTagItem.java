/*
 * Holds one tag entry: an id, a star value, a tag text and two int codes, each passed through its
 * accessor unchanged.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class ExpressTagItem implements Serializable {
    /**
     * The fields are package-private, so classes in this package may read or write them directly.
     * The ints default to 0 and distr_tag to null.
     */
    int distr_id;
    int exclusive;
    String distr_tag;
    int type;
    int distr_star;

    public int getDistr_id() {
        return distr_id;
    }

    public void setDistr_id(int distr_id) {
        this.distr_id = distr_id;
    }

    public int getDistr_star() {
        return distr_star;
    }

    public void setDistr_star(int distr_star) {
        this.distr_star = distr_star;
    }

    public String getDistr_tag() {
        return distr_tag;
    }

    public void setDistr_tag(String distr_tag) {
        this.distr_tag = distr_tag;
    }

    public int getExclusive() {
        return exclusive;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
