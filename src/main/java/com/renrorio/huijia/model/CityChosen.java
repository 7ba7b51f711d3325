package com.renrorio.huijia.model;

/**
 * Answer of /UCurator/wellChosen: the code/msg envelope and its data.
 */
public class CityChosen extends BaseEntity {
    private CityChosenData data;

    public CityChosenData getData() {
        return data;
    }

    public void setData(CityChosenData data) {
        this.data = data;
    }
}
