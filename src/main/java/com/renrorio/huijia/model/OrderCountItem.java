/*
 * Holds one count entry: an int count, an int type and an order number kept as text, so order
 * numbers are compared as strings, not as numbers.
 */
package com.renrorio.huijia.model;

public class OrderCountItem {
    private int count;
    private String order_no;
    private int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
