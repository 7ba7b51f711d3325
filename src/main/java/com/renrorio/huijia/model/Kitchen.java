package com.renrorio.huijia.model;

/**
 * Answer of /Kitchen/history, /Kitchen/kitchenList, /UCollection/kitchenList: the code/msg envelope and its data.
 */
public class Kitchen extends BaseEntity {
    private KitchenData data;

    public KitchenData getData() {
        return data;
    }

    public void setData(KitchenData data) {
        this.data = data;
    }
}
