package com.renrorio.huijia.model;

public class KitchenCollect extends BaseEntity {
    private KitchenCollectData data;

    public KitchenCollectData getData() {
        return data;
    }

    public void setData(KitchenCollectData data) {
        this.data = data;
    }
}
