/*
 * Wraps a DiscoverAlertData payload as the data of a BaseEntity subclass, read and written
 * directly.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class DiscoverAlert extends BaseEntity implements Serializable {
    private DiscoverAlertData data;

    public DiscoverAlertData getData() {
        return data;
    }

    public void setData(DiscoverAlertData data) {
        this.data = data;
    }
}
