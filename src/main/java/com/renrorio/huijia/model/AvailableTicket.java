package com.renrorio.huijia.model;

public class AvailableTicket extends BaseEntity {
    private AvailableTicketData data;

    public AvailableTicketData getData() {
        return data;
    }

    public void setData(AvailableTicketData data) {
        this.data = data;
    }
}
