/*
 * Extends BaseEntity with a nested DataBean holding one url string.
 */
package com.renrorio.huijia.model;

public class UpLoadFile extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not the same type as VoiceVerify.DataBean; code using both must qualify the name.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
