/*
 * Pairs the fields inherited from BaseEntity with an AllDishDataEntity payload, stored and
 * returned without checks.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class AllDishEntity extends BaseEntity implements Serializable {
    private AllDishDataEntity data;

    public AllDishDataEntity getData() {
        return data;
    }

    public void setData(AllDishDataEntity data) {
        this.data = data;
    }
}
