package com.renrorio.huijia.model;

/**
 * Answer of /UCurator/list: the code/msg envelope and its data.
 */
public class HomeKitchen extends BaseEntity {
    private HomeKitchenData data;

    public HomeKitchenData getData() {
        return data;
    }

    public void setData(HomeKitchenData data) {
        this.data = data;
    }
}
