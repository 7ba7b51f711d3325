package com.renrorio.huijia.model;

/**
 * Answer of /Coupon/outOfDateTickets, /User/getMyTicket: the code/msg envelope and its data.
 */
public class Ticket extends BaseEntity {
    private TicketData data;

    public TicketData getData() {
        return data;
    }

    public void setData(TicketData data) {
        this.data = data;
    }
}
