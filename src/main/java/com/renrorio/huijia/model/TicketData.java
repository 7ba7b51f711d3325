package com.renrorio.huijia.model;

import java.util.List;

public class TicketData {
    private List<TicketEntity> list;
    private int total;

    /**
     * The items are TicketEntity, read by the screens either as TicketEntity or as MyTicketItem.
     */
    @SuppressWarnings("unchecked")
    public <T extends MyTicketItem> List<T> getList() {
        return (List<T>) list;
    }

    public void setList(List<TicketEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
