/*
 * Holds a code type and a toast message string, each passed through plain accessors.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class RiskDataEntity implements Serializable {
    /**
     * 代码类型：
     * 1,发送验证码失败，提示后直接跳入验证码输入界面
     * 2,需要输入图形验证码，发送短信
     * 3,发送图形验证码
     * 4,需要输入图形验证码，不需要发送短信
     */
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
