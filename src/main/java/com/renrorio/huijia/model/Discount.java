/*
 * Holds a discount reply: a status code, a message, and data with the total discount, the buy
 * count, a dialog and a frozen state.
 */
package com.renrorio.huijia.model;

public class Discount {

    public int code;

    public DataBean data;
    public String msg;

    public static class DataBean {
        public float total_discount;
        public int user_buy_count;
        public PreCheckDialog dialog;
        public String frozen_msg;
        public int is_frozen;
    }
}
