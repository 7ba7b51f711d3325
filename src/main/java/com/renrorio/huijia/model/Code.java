/*
 * BaseEntity's answer envelope whose data is a nested DataBean holding a code string, a code type
 * and two message texts.
 */
package com.renrorio.huijia.model;

/**
 * Answer of /Passport/SendVoiceCode, /Passport/resetUserPassword, /Passport/sendVerificationCode: the code/msg envelope and its data.
 */
public class Code extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * data.code is a String, separate from the int code of the envelope inherited from
         * BaseEntity; the two share a name but not a type.
         */
        private String code;
        /**
         * code_type is a plain int and reads 0 when it is not set.
         */
        private int code_type;
        /**
         * data.msg is separate from the envelope's msg, and toast_msg is a third text alongside
         * both.
         */
        private String msg;
        private String toast_msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getCode_type() {
            return code_type;
        }

        public void setCode_type(int code_type) {
            this.code_type = code_type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getToast_msg() {
            return toast_msg;
        }

        public void setToast_msg(String toast_msg) {
            this.toast_msg = toast_msg;
        }
    }
}
