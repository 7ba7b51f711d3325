/*
 * Wraps a CouponTicketEntity as the data payload of a BaseEntity subclass, with a plain getter and
 * setter.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class CouponTicketData extends BaseEntity implements Serializable {
    private CouponTicketEntity data;

    public CouponTicketEntity getData() {
        return data;
    }

    public void setData(CouponTicketEntity data) {
        this.data = data;
    }
}
