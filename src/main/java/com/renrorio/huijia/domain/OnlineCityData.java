/*
 * Wraps a list of OnlineCityItem entries; getList returns the stored reference itself, which is
 * null until setList runs.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class OnlineCityData implements Serializable {
    private List<OnlineCityItem> list;

    public List<OnlineCityItem> getList() {
        return list;
    }

    public void setList(List<OnlineCityItem> list) {
        this.list = list;
    }
}
