/*
 * Pairs an int is_busy with a busy_msg String behind plain accessors; KitchenDetailData holds one
 * as busy_info.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class KitchenBusyInfo implements Serializable {

    private int is_busy;
    private String busy_msg;

    public int getIs_busy() {
        return is_busy;
    }

    public void setIs_busy(int is_busy) {
        this.is_busy = is_busy;
    }

    public String getBusy_msg() {
        return busy_msg;
    }

    public void setBusy_msg(String busy_msg) {
        this.busy_msg = busy_msg;
    }
}
