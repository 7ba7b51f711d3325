package com.renrorio.huijia.model;

/**
 * Answer of /Public/checkInfo: the code/msg envelope and its data.
 */
public class CheckVersion extends BaseEntity {
    private CheckVersionData data;

    public CheckVersionData getData() {
        return data;
    }

    public void setData(CheckVersionData data) {
        this.data = data;
    }
}
