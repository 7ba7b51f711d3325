/*
 * Serializable payload with an integer code_type and a toast_msg text; nothing here interprets
 * code_type, so its meaning lies with the reader.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class RiskDataEntity implements Serializable {

    private int code_type;
    private String toast_msg;

    public int getCode_type() {
        return code_type;
    }

    public void setCode_type(int code_type) {
        this.code_type = code_type;
    }

    public String getToast_msg() {
        return toast_msg;
    }

    public void setToast_msg(String toast_msg) {
        this.toast_msg = toast_msg;
    }
}
