package com.renrorio.huijia.model;

/**
 * Answer of /User/getMyTicket: the code/msg envelope and its data.
 */
public class MyTicket extends BaseEntity {
    private MyTicketData data;

    public MyTicketData getData() {
        return data;
    }

    public void setData(MyTicketData data) {
        this.data = data;
    }
}
