/*
 * Pairs two URL strings with a list of HomeDataDetail entries as a serializable bean. The list is
 * stored and returned by reference, so a list that was never set reads as null rather than empty.
 */
package com.renrorio.huijia.domain;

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

    public List<HomeDataDetail> getList() {
        return list;
    }

    public void setList(List<HomeDataDetail> list) {
        this.list = list;
    }
}
