package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * Answer of /UKitchen/share: the code/msg envelope and its data.
 */
public class Share extends BaseEntity implements Serializable {
    private ShareData data;

    public ShareData getData() {
        return data;
    }

    public void setData(ShareData data) {
        this.data = data;
    }
}
