/*
 * Groups three independent lists: items, recommendations and sort tags. Each list is passed by
 * reference through its getter and setter, so a list returned here is the stored one, not a copy,
 * and a list that was never set is null.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class HomeTagData implements Serializable {

    private List<HomeTagItem> list;
    private List<HomeTagRecommends> recommends;
    private List<HomeSortTag> sort_tags;

    public List<HomeTagItem> getList() {
        return list;
    }

    public void setList(List<HomeTagItem> list) {
        this.list = list;
    }

    public List<HomeTagRecommends> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<HomeTagRecommends> recommends) {
        this.recommends = recommends;
    }

    public List<HomeSortTag> getSort_tags() {
        return sort_tags;
    }

    public void setSort_tags(List<HomeSortTag> sort_tags) {
        this.sort_tags = sort_tags;
    }
}
