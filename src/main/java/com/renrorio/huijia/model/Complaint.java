/*
 * Extends BaseEntity with one nested DataBean holding a url and a msg string. getData returns null
 * until setData is called, so callers must check it before reading url or msg.
 */
package com.renrorio.huijia.model;

public class Complaint extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String msg;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
