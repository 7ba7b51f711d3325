package com.renrorio.huijia.model;

/**
 * Answer of /UCurator/dishList: the code/msg envelope and its data.
 */
public class HomeKitchenDetail extends BaseEntity {
    private HomeKitchenDetailData data;

    public HomeKitchenDetailData getData() {
        return data;
    }

    public void setData(HomeKitchenDetailData data) {
        this.data = data;
    }
}
