/*
 * Carries a single int collect_cnt, which reads 0 until its setter runs.
 */
package com.renrorio.huijia.model;

/**
 * Description :收藏大厨
 */

public class KitchenCollectData {

    private int collect_cnt;

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }
}
