package com.renrorio.huijia.model;

/**
 * The server's answer envelope without a payload: code 0 means success, any other code comes with
 * a message in msg. Subclasses add their own data field.
 */
public class BaseEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
