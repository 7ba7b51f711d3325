package com.renrorio.huijia.model;

/**
 * The data of the answer of /UKitchen/telKitchen.
 */
public class CallKitchenData {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
