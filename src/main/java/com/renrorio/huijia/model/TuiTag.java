/*
 * Extends BaseEntity with one TuiTagData field, returned exactly as set.
 */
package com.renrorio.huijia.model;

public class TuiTag extends BaseEntity {
    private TuiTagData data;

    public TuiTagData getData() {
        return data;
    }

    public void setData(TuiTagData data) {
        this.data = data;
    }
}
