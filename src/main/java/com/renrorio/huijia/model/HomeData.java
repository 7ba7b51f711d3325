/*
 * Holds an int count, a list of HomeDataDetail items, a HomeLocate named prelocate and a second
 * list of HomeDataAd items. count is stored on its own, and nothing ties it to the size of either
 * list, so the two can differ. Both list getters return the stored lists themselves, not copies.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class HomeData {
    private int count;
    private List<HomeDataDetail> list;
    private HomeLocate prelocate;
    private List<HomeDataAd> promotion_list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HomeDataDetail> getList() {
        return list;
    }

    public void setList(List<HomeDataDetail> list) {
        this.list = list;
    }

    public HomeLocate getPrelocate() {
        return prelocate;
    }

    public void setPrelocate(HomeLocate prelocate) {
        this.prelocate = prelocate;
    }

    public List<HomeDataAd> getPromotion_list() {
        return promotion_list;
    }

    public void setPromotion_list(List<HomeDataAd> promotion_list) {
        this.promotion_list = promotion_list;
    }
}
