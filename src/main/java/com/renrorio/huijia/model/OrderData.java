/*
 * Holds the result of placing an order: the order number, an ordinal string, a PayKey bundle in
 * payment_keys, and three insurance fields read together (a code, a message and a URL). It has
 * only getters and setters, so nothing is computed or checked.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OrderData implements Serializable {

	private String order_no;
	private PayKey payment_keys;
    /**
     * Defaults to 0 when the setter is never called, which is the value the inline note treats as
     * its first case.
     */
    private int insure;//0，为投保，其它为投保类型
    private String insure_msg;
    private String insure_url;
    private String ordinal;
    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    public String getInsure_url() {
        return insure_url;
    }

    public void setInsure_url(String insure_url) {
        this.insure_url = insure_url;
    }


    public PayKey getPayment_keys() {
        return payment_keys;
    }

    public String getOrder_no() {
        return order_no;
    }
    public String getOrdinal() {
        return ordinal;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }


    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }
    public void setPayment_keys(PayKey payment_keys) {
        this.payment_keys = payment_keys;
    }
}
