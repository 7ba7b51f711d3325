package com.renrorio.huijia.model;

/**
 * Answer of /Charge/addOrder, /Order/add, /Order/automadeAdd: the code/msg envelope and its data.
 */
public class AddOrder extends BaseEntity {
    private AddOrderData data;

    public AddOrderData getData() {
        return data;
    }

    public void setData(AddOrderData data) {
        this.data = data;
    }
}
