/*
 * Extends BaseEntity with a DataBean holding a list of ConfirmOrderTimeItem entries and a
 * send_date string.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Answer of /Kitchen/automadeTimelist, /Kitchen/getDiningTimeList: the code/msg envelope and its data.
 */
public class ConfirmOrderTime extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getList returns the stored list itself, not a copy, so changes made through it show in this
     * bean; the list is null until setList runs.
     */
    public static class DataBean {
        private List<ConfirmOrderTimeItem> list;
        private String send_date;

        public List<ConfirmOrderTimeItem> getList() {
            return list;
        }

        public void setList(List<ConfirmOrderTimeItem> list) {
            this.list = list;
        }

        public String getSend_date() {
            return send_date;
        }

        public void setSend_date(String send_date) {
            this.send_date = send_date;
        }
    }
}
