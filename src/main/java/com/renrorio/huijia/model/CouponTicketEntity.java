/*
 * Holds the last ticket and coupon times as Strings and two int dot flags, each reached through a
 * plain getter and setter with no checks or conversion.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class CouponTicketEntity implements Serializable {
    public void setLast_ticket_time(String last_ticket_time) {
        this.last_ticket_time = last_ticket_time;
    }

    public void setLast_coupon_time(String last_coupon_time) {
        this.last_coupon_time = last_coupon_time;
    }

    public void setShow_ticket_dot(int show_ticket_dot) {
        this.show_ticket_dot = show_ticket_dot;
    }

    public void setShow_coupon_dot(int show_coupon_dot) {
        this.show_coupon_dot = show_coupon_dot;
    }

    private String last_ticket_time;

    public String getLast_ticket_time() {
        return last_ticket_time;
    }

    public String getLast_coupon_time() {
        return last_coupon_time;
    }

    public int getShow_ticket_dot() {
        return show_ticket_dot;
    }

    public int getShow_coupon_dot() {
        return show_coupon_dot;
    }

    private String last_coupon_time;
    /**
     * Both flags are ints that start at 0; this class gives no meaning to other values and does
     * not tie them to the time strings.
     */
    private int show_ticket_dot, show_coupon_dot;
}
