/*
 * Extends BaseEntity with a DataBean that holds only a list of ContactItem entries.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Answer of /Public/contactUs: the code/msg envelope and its data.
 */
public class Contact extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList runs; getList hands back this same list, not a copy.
         */
        private List<ContactItem> list;

        public List<ContactItem> getList() {
            return list;
        }

        public void setList(List<ContactItem> list) {
            this.list = list;
        }
    }
}
