/*
 * Pairs a ticket description with a list of KitchenTicketEntity items. The list getter returns the
 * stored reference, so it is null until set and edits made through it reach this object.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class KitchenTicketData implements Serializable {
    private String ticket_desc;
    private List<KitchenTicketEntity> ticket_list;

    public String getTicket_desc() {
        return ticket_desc;
    }

    public void setTicket_desc(String ticket_desc) {
        this.ticket_desc = ticket_desc;
    }

    public List<KitchenTicketEntity> getTicket_list() {
        return ticket_list;
    }

    public void setTicket_list(List<KitchenTicketEntity> ticket_list) {
        this.ticket_list = ticket_list;
    }
}
