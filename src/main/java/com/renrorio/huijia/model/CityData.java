/*
 * Wraps a list of CityDataItem entries; the list is stored by reference and is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class CityData implements Serializable {
    private List<CityDataItem> list;

    public List<CityDataItem> getList() {
        return list;
    }

    public void setList(List<CityDataItem> list) {
        this.list = list;
    }
}
