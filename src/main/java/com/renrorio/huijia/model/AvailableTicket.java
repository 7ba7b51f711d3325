package com.renrorio.huijia.model;

/**
 * Answer of /Coupon/kitchenTickets: the code/msg envelope and its data.
 */
public class AvailableTicket extends BaseEntity {
    private AvailableTicketData data;

    public AvailableTicketData getData() {
        return data;
    }

    public void setData(AvailableTicketData data) {
        this.data = data;
    }
}
