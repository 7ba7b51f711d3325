/*
 * Holds one ticket's fields as plain private values, each read and written only through its own
 * getter and setter, with no validation or derived state. Flags such as is_frozen and usable are
 * stored as int rather than boolean, so callers compare numbers, and open is the single boolean
 * field. Until a setter runs, String fields are null, int fields 0 and open false.
 */
package com.renrorio.huijia.model;

public class MyTicketItem {
    private String expire_time;
    private String frozen_reason;
    private int id;
    /**
     * An int flag, not a boolean; no range is checked, so any int can be stored.
     */
    private int is_frozen;
    private int kitchen_id;
    private String rule;
    private String send_type_rule;
    private String ticket_title;
    private int type;
    private String unusable_msg;
    /**
     * Kept separately from is_frozen; nothing here ties one flag to the other or to unusable_msg.
     */
    private int usable;
    /**
     * Held as text, so a caller needing a number must parse it and handle a null or non-numeric
     * value.
     */
    private String value;
    private boolean open;

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getFrozen_reason() {
        return frozen_reason;
    }

    public void setFrozen_reason(String frozen_reason) {
        this.frozen_reason = frozen_reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getSend_type_rule() {
        return send_type_rule;
    }

    public void setSend_type_rule(String send_type_rule) {
        this.send_type_rule = send_type_rule;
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

    public String getUnusable_msg() {
        return unusable_msg;
    }

    public void setUnusable_msg(String unusable_msg) {
        this.unusable_msg = unusable_msg;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
