/*
 * Adds a KitchenTagsEntity payload to what BaseEntity carries, through plain accessors; data is
 * null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenTags extends BaseEntity implements Serializable {
    private KitchenTagsEntity data;

    public KitchenTagsEntity getData() {
        return data;
    }

    public void setData(KitchenTagsEntity data) {
        this.data = data;
    }
}
