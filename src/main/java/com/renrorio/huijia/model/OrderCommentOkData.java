/*
 * OrderCommentOk carries this as its data: share_right and to_comment_num as ints and the order
 * number as text, each with a plain getter and setter and no checks.
 */
package com.renrorio.huijia.model;

public class OrderCommentOkData {
    private int share_right;
    private int to_comment_num;
    private String order_no;

    public int getShare_right() {
        return share_right;
    }

    public void setShare_right(int share_right) {
        this.share_right = share_right;
    }

    public int getTo_comment_num() {
        return to_comment_num;
    }

    public void setTo_comment_num(int to_comment_num) {
        this.to_comment_num = to_comment_num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
