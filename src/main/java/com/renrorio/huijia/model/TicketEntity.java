package com.renrorio.huijia.model;

import java.util.List;

public class TicketEntity {
    private String end_time;
    private String frozen_reason;
    private int id;
    private int is_expired;
    private int is_frozen;
    private int kitchen_id;
    private List<String> rule_tags;
    private String start_time;
    private String ticket_title;
    private int type;
    private String unusable_msg;
    private int usable;
    private String value;
    private boolean displayUnusableTitle;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFrozen_reason() {
        return frozen_reason;
    }

    public void setFrozen_reason(String frozen_reason) {
        this.frozen_reason = frozen_reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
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

    public String getTicket_title() {
        return ticket_title;
    }

    public void setTicket_title(String ticket_title) {
        this.ticket_title = ticket_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnusable_msg() {
        return unusable_msg;
    }

    public void setUnusable_msg(String unusable_msg) {
        this.unusable_msg = unusable_msg;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isDisplayUnusableTitle() {
        return displayUnusableTitle;
    }

    public void setDisplayUnusableTitle(boolean displayUnusableTitle) {
        this.displayUnusableTitle = displayUnusableTitle;
    }
}
