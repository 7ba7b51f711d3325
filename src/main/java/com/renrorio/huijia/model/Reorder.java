/*
 * Response wrapper that adds a ReorderEntity payload, in data, to whatever BaseEntity carries.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class Reorder extends BaseEntity implements Serializable {

    private ReorderEntity data;

    public ReorderEntity getData() {
        return data;
    }

    public void setData(ReorderEntity data) {
        this.data = data;
    }

}
