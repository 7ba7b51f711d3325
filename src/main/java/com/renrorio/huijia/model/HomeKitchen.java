package com.renrorio.huijia.model;

public class HomeKitchen extends BaseEntity {
    private HomeKitchenData data;

    public HomeKitchenData getData() {
        return data;
    }

    public void setData(HomeKitchenData data) {
        this.data = data;
    }
}
