package com.renrorio.huijia.model;

import java.util.List;

/**
 * The data of the answer of /Kitchen/placeholder.
 */
public class BannerData {
    private List<BannerEntity> list;

    public List<BannerEntity> getList() {
        return list;
    }

    public void setList(List<BannerEntity> list) {
        this.list = list;
    }
}
