package com.renrorio.huijia.model;

public class MyTicket extends BaseEntity {
    private MyTicketData data;

    public MyTicketData getData() {
        return data;
    }

    public void setData(MyTicketData data) {
        this.data = data;
    }
}
