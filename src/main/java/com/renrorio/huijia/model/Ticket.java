package com.renrorio.huijia.model;

public class Ticket extends BaseEntity {
    private TicketData data;

    public TicketData getData() {
        return data;
    }

    public void setData(TicketData data) {
        this.data = data;
    }
}
