/*
 * Adds a KitchenTicketData payload to what BaseEntity carries, through plain accessors; data is
 * null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenTicket extends BaseEntity implements Serializable {
    private KitchenTicketData data;

    public KitchenTicketData getData() {
        return data;
    }

    public void setData(KitchenTicketData data) {
        this.data = data;
    }
}
