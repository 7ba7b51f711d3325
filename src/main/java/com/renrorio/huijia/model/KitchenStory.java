package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * Answer of /UKitchen/getStory: the code/msg envelope and its data.
 */
public class KitchenStory extends BaseEntity implements Serializable {
    private KitchenStoryData data;

    public KitchenStoryData getData() {
        return data;
    }

    public void setData(KitchenStoryData data) {
        this.data = data;
    }
}
