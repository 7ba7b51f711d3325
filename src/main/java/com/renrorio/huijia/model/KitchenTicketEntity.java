/*
 * Holds one ticket offer as a serializable bean: id, title, rule text, expiry time, a type code, a
 * value and a pickup status.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenTicketEntity implements Serializable {
    /**
     * Kept as text; comparing it to the current time needs parsing in the caller.
     */
    private String expire_time;
    /**
     * An int status with no checks here; 0 until set, which cannot be told apart from an explicit
     * 0.
     */
    private int pickup_status;
    private String rule;
    private int ticket_id;
    private String ticket_title;
    private int type;
    /**
     * value is a String, so any sum or comparison with other amounts needs conversion first.
     */
    private String value;

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getPickup_status() {
        return pickup_status;
    }

    public void setPickup_status(int pickup_status) {
        this.pickup_status = pickup_status;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
