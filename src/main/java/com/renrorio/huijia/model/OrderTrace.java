package com.renrorio.huijia.model;

/**
 * Answer of /Order/orderTrace: the code/msg envelope and its data.
 */
public class OrderTrace extends BaseEntity {
    private OrderTraceData data;

    public OrderTraceData getData() {
        return data;
    }

    public void setData(OrderTraceData data) {
        this.data = data;
    }
}
