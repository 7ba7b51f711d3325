package com.renrorio.huijia.model;

/**
 * Answer of /UCollection/add, /UCollection/remove: the code/msg envelope and its data.
 */
public class KitchenCollect extends BaseEntity {
    private KitchenCollectData data;

    public KitchenCollectData getData() {
        return data;
    }

    public void setData(KitchenCollectData data) {
        this.data = data;
    }
}
