/*
 * Holds a payment result as an int pay_succ value and a trade_no string with plain accessors;
 * pay_succ is 0 until set.
 */
package com.renrorio.huijia.model;

public class ChargeOkData {
    private int pay_succ;
    private String trade_no;

    public int getPay_succ() {
        return pay_succ;
    }

    public void setPay_succ(int pay_succ) {
        this.pay_succ = pay_succ;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
