package com.renrorio.huijia.model;

/**
 * Answer of /UNOrder/orderCount: the code/msg envelope and its data.
 */
public class OrderCount extends BaseEntity {
    private OrderCountData data;

    public OrderCountData getData() {
        return data;
    }

    public void setData(OrderCountData data) {
        this.data = data;
    }
}
