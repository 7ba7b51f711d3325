/*
 * Response wrapper pairing the BaseEntity contents with a RiskDataEntity payload held in data.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class RiskEntity extends BaseEntity implements Serializable {

    private RiskDataEntity data;

    public RiskDataEntity getData() {
        return data;
    }

    public void setData(RiskDataEntity data) {
        this.data = data;
    }
}
