/*
 * Holds the result of adding an order: an order number, the int refresh and insure values, insure
 * message and link strings, and a PreCheckDialog. Every member is read and written through a plain
 * getter or setter that only assigns or returns, with no checks.
 */
package com.renrorio.huijia.model;

public class AddOrderData {
    private String order_no;
    /**
     * The int fields default to 0 when never set, so a caller cannot tell an absent value from an
     * explicit 0.
     */
    private int refresh;
    private int insure;
    private String insure_msg;

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    /**
     * Declared after its accessors; Java allows fields anywhere in a class body, so this order has
     * no effect.
     */
    private String insure_url;

    public PreCheckDialog getDialog() {
        return dialog;
    }

    public void setDialog(PreCheckDialog dialog) {
        this.dialog = dialog;
    }

    private PreCheckDialog dialog;

}
