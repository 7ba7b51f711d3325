/*
 * Wraps an LtListData payload in the BaseEntity envelope; data is null until set.
 */
package com.renrorio.huijia.model;

public class LittleTableList extends BaseEntity {
    private LtListData data;

    public LtListData getData() {
        return data;
    }

    public void setData(LtListData data) {
        this.data = data;
    }
}
