package com.renrorio.huijia.model;

/**
 * Answer of /Kitchen/kitchenDetail: the code/msg envelope and its data.
 */
public class KitchenDetailV3 extends BaseEntity {
    private KitchenDetailDataV3 data;

    public KitchenDetailDataV3 getData() {
        return data;
    }

    public void setData(KitchenDetailDataV3 data) {
        this.data = data;
    }
}
