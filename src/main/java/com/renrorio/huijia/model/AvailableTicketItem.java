/*
 * Serializable item holding a pickup status code and a description text.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class AvailableTicketItem implements Serializable {
    /**
     * The status is a plain int: unset it reads 0, and no range is checked here.
     */
    private int pickup_status;
    private String ticket_desc;

    public int getPickup_status() {
        return pickup_status;
    }

    public void setPickup_status(int pickup_status) {
        this.pickup_status = pickup_status;
    }

    public String getTicket_desc() {
        return ticket_desc;
    }

    public void setTicket_desc(String ticket_desc) {
        this.ticket_desc = ticket_desc;
    }
}
