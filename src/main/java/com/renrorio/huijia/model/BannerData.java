package com.renrorio.huijia.model;

import java.util.List;

public class BannerData {
    private List<BannerEntity> list;

    public List<BannerEntity> getList() {
        return list;
    }

    public void setList(List<BannerEntity> list) {
        this.list = list;
    }
}
