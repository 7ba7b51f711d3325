package com.renrorio.huijia.model;

/**
 * Answer of /UAddress/list: the code/msg envelope and its data.
 */
public class Address extends BaseEntity {
    private AddressData data;

    public AddressData getData() {
        return data;
    }

    public void setData(AddressData data) {
        this.data = data;
    }
}
