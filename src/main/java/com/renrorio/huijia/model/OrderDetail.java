package com.renrorio.huijia.model;

/**
 * Answer of /UNOrder/detail: the code/msg envelope and its data.
 */
public class OrderDetail extends BaseEntity {
    private OrderDetailData data;

    public OrderDetailData getData() {
        return data;
    }

    public void setData(OrderDetailData data) {
        this.data = data;
    }
}
