/*
 * Serializable holder for a list of SplashDataItem values; the setter stores the given list
 * reference, which may be null.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class SplashData implements Serializable {

    private List<SplashDataItem> list;

    public List<SplashDataItem> getList() {
        return list;
    }

    public void setList(List<SplashDataItem> list) {
        this.list = list;
    }
}
