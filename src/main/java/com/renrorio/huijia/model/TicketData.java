package com.renrorio.huijia.model;

import java.util.List;

public class TicketData {
    private List<TicketEntity> list;
    private int total;

    public List<TicketEntity> getList() {
        return list;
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
