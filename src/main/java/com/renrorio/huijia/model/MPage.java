package com.renrorio.huijia.model;

/**
 * Answer of /Public/getMPageByPageKey: the code/msg envelope and its data.
 */
public class MPage extends BaseEntity {
    private MPageData data;

    public MPageData getData() {
        return data;
    }

    public void setData(MPageData data) {
        this.data = data;
    }
}
