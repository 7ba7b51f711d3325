/*
 * Holds the payload of an order list in a nested DataBean.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Answer of /UOrderAdapter/newList: the code/msg envelope and its data.
 */
public class MyOrder extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same shape as MineOrder.DataBean but with MyOrderItem elements; list and marker are null
     * until set, so both need checks before use.
     */
    public static class DataBean {
        private List<MyOrderItem> list;
        private String marker;

        public List<MyOrderItem> getList() {
            return list;
        }

        public void setList(List<MyOrderItem> list) {
            this.list = list;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }
    }
}
