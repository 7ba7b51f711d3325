/*
 * Groups three lists of HomeTagItem, HomeTagRecommends and HomeSortTag behind plain getters and
 * setters, with no logic of its own.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class HomeTagData implements Serializable{

    private List<HomeTagItem> list;

    private List<HomeTagRecommends> recommends;

    private List<HomeSortTag> sort_tags;

    /**
     * Getters return the stored list reference itself, so changes made through it show up here. A
     * list never set reads as null, and Java serialization of this object works only if the
     * element types are Serializable.
     */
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
