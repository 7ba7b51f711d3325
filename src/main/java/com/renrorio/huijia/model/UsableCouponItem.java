/*
 * Holds the amounts max_money, money and upto_value as floats, an int type and a ticket boolean,
 * all stored without checks.
 */
package com.renrorio.huijia.model;

public class UsableCouponItem {
    private float max_money;
    private float money;
    private int type;
    private float upto_value;
    /**
     * The boolean gives the accessor isTicket; the float amounts keep float rounding, so 0.1f
     * widens to the double 0.10000000149011612.
     */
    private boolean ticket;

    public float getMax_money() {
        return max_money;
    }

    public void setMax_money(float max_money) {
        this.max_money = max_money;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getUpto_value() {
        return upto_value;
    }

    public void setUpto_value(float upto_value) {
        this.upto_value = upto_value;
    }

    public boolean isTicket() {
        return ticket;
    }

    public void setTicket(boolean ticket) {
        this.ticket = ticket;
    }
}
