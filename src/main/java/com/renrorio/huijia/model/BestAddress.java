package com.renrorio.huijia.model;

/**
 * Answer of /UAddress/recommend: the code/msg envelope and its data.
 */
public class BestAddress extends BaseEntity {
    private AddressDataItem data;

    public AddressDataItem getData() {
        return data;
    }

    public void setData(AddressDataItem data) {
        this.data = data;
    }
}
