package com.renrorio.huijia.model;

/**
 * One label and value row of the order detail info list (order number, contact, address, time).
 */
public class OrderDetailItemEntity {
    private String name;
    private String value;

    public OrderDetailItemEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
