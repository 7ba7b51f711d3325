package com.renrorio.huijia.model;

public class HomeKitchenDetail extends BaseEntity {
    private HomeKitchenDetailData data;

    public HomeKitchenDetailData getData() {
        return data;
    }

    public void setData(HomeKitchenDetailData data) {
        this.data = data;
    }
}
