/*
 * Holds two advert image URLs and a list of HomeDataDetail rows, all null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class LtListData implements Serializable {
    private String big_adv_url;
    private String small_adv_url;
    private List<HomeDataDetail> list;

    public String getBig_adv_url() {
        return big_adv_url;
    }

    public void setBig_adv_url(String big_adv_url) {
        this.big_adv_url = big_adv_url;
    }

    public String getSmall_adv_url() {
        return small_adv_url;
    }

    public void setSmall_adv_url(String small_adv_url) {
        this.small_adv_url = small_adv_url;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes to the result change this
     * object's list.
     */
    public List<HomeDataDetail> getList() {
        return list;
    }

    public void setList(List<HomeDataDetail> list) {
        this.list = list;
    }
}
