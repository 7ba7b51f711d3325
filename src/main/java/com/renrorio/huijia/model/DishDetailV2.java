package com.renrorio.huijia.model;

/**
 * Answer of /Kitchen/dishDetail: the code/msg envelope and its data.
 */
public class DishDetailV2 extends BaseEntity {
    private DishDetailData data;

    public DishDetailData getData() {
        return data;
    }

    public void setData(DishDetailData data) {
        this.data = data;
    }
}
