/*
 * Extends BaseEntity with a RiskDataEntity payload, held by reference and null until setData runs.
 */
package com.renrorio.huijia.domain;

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
