/*
 * Holds one message entry: its id, type code, text, creation time and an order number.
 */
package com.renrorio.huijia.model;

public class MessageDataItem {
    private String content;
    private String create_time;
    /**
     * message_id and type are ints that default to 0 when unset, while order_no is a String that
     * stays null, so the two kinds of absence need different checks.
     */
    private int message_id;
    private String order_no;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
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
