package com.renrorio.huijia.model;

/**
 * Answer of /URegion/getChildrenRegion: the code/msg envelope and its data.
 */
public class City extends BaseEntity {
    private CityData data;

    public CityData getData() {
        return data;
    }

    public void setData(CityData data) {
        this.data = data;
    }
}
