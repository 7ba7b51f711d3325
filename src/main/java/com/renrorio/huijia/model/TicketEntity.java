/*
 * TicketData.getList casts its TicketEntity list to a list of any MyTicketItem subtype, so this
 * class must keep extending MyTicketItem for those reads to hold.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * An item of Ticket's list: the common ticket fields of MyTicketItem plus validity dates and tags.
 */
public class TicketEntity extends MyTicketItem {
    private String end_time;
    /**
     * is_expired is an int, so callers compare it with numbers, while displayUnusableTitle is a
     * plain boolean that defaults to false.
     */
    private int is_expired;
    /**
     * rule_tags is stored and returned as the same list reference, and stays null when never set.
     */
    private List<String> rule_tags;
    private String start_time;
    private boolean displayUnusableTitle;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public List<String> getRule_tags() {
        return rule_tags;
    }

    public void setRule_tags(List<String> rule_tags) {
        this.rule_tags = rule_tags;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public boolean isDisplayUnusableTitle() {
        return displayUnusableTitle;
    }

    public void setDisplayUnusableTitle(boolean displayUnusableTitle) {
        this.displayUnusableTitle = displayUnusableTitle;
    }
}
