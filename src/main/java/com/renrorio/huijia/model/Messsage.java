/*
 * Wraps a paged list of MessageDataItem entries in the BaseEntity envelope, keeping the page data
 * in the nested DataBean.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class Messsage extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a Messsage instance; totalPage is 0 and list is
     * null until set.
     */
    public static class DataBean {
        private List<MessageDataItem> list;
        private int totalPage;

        public List<MessageDataItem> getList() {
            return list;
        }

        public void setList(List<MessageDataItem> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
