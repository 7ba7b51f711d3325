/*
 * Pairs the inherited BaseEntity members with one FilterData payload, which stays null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class Filter extends BaseEntity implements Serializable {
    private FilterData data;

    public FilterData getData() {
        return data;
    }

    public void setData(FilterData data) {
        this.data = data;
    }
}
