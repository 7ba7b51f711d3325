/*
 * Extends BaseEntity with a nested DataBean holding one code string.
 */
package com.renrorio.huijia.model;

public class VoiceVerify extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not the same type as UpLoadFile.DataBean; code using both must qualify the name.
     */
    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
