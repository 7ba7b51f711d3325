/*
 * BaseEntity's answer envelope with one PageActivityDataItem as data; data is null until set.
 */
package com.renrorio.huijia.model;

public class ActivityShare extends BaseEntity {
    private PageActivityDataItem data;

    public PageActivityDataItem getData() {
        return data;
    }

    public void setData(PageActivityDataItem data) {
        this.data = data;
    }
}
