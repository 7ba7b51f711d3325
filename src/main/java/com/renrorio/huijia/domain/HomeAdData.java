/*
 * Wraps a list of HomeAdDataDetail from the model package; it is a separate class from HomeDataAd
 * despite the similar name.
 */
package com.renrorio.huijia.domain;

import com.renrorio.huijia.model.HomeAdDataDetail;

import java.io.Serializable;
import java.util.List;

public class HomeAdData implements Serializable{
    private List<HomeAdDataDetail> list;

    public List<HomeAdDataDetail> getList() {
        return list;
    }

    public void setList(List<HomeAdDataDetail> list) {
        this.list = list;
    }
}
