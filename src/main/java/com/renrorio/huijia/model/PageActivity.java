/*
 * Carries one PageActivityData payload on top of the fields inherited from BaseEntity.
 */
package com.renrorio.huijia.model;

public class PageActivity extends BaseEntity {
    private PageActivityData data;

    public PageActivityData getData() {
        return data;
    }

    public void setData(PageActivityData data) {
        this.data = data;
    }
}
