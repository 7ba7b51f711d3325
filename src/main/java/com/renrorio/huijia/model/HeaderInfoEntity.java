/*
 * Pairs the inherited BaseEntity members with one HeaderInfoData payload, which is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HeaderInfoEntity extends BaseEntity implements Serializable  {

    private HeaderInfoData data;

    public HeaderInfoData getData() {
        return data;
    }

    public void setData(HeaderInfoData data) {
        this.data = data;
    }
}
