package com.renrorio.huijia.model;

/**
 * Answer of /URegion/getOnlineCityList: the code/msg envelope and its data.
 */
public class OnlineCity extends BaseEntity {
    private OnlineCityData data;

    public OnlineCityData getData() {
        return data;
    }

    public void setData(OnlineCityData data) {
        this.data = data;
    }
}
