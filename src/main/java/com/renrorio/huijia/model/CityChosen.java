package com.renrorio.huijia.model;

public class CityChosen extends BaseEntity {
    private CityChosenData data;

    public CityChosenData getData() {
        return data;
    }

    public void setData(CityChosenData data) {
        this.data = data;
    }
}
