/*
 * Holds two lists of AvailableTicketItem: ticket_list as a public field and activity behind a
 * getter and setter. Both are null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class AvailableTicketData implements Serializable{

    public List<AvailableTicketItem> ticket_list;

    public List<AvailableTicketItem> getActivity() {
        return activity;
    }

    public void setActivity(List<AvailableTicketItem> activity) {
        this.activity = activity;
    }

    private List<AvailableTicketItem> activity;
}
