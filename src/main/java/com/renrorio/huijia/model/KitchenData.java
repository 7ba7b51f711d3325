/*
 * Carries one page of kitchen results together with its counters, a display style and a HomeLocate
 * value; unlike the item beans around it, it does not implement Serializable.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class KitchenData {
    /**
     * count, page and size are stored as received; nothing in this class checks that they agree
     * with the length of list.
     */
    private int count;
    private List<KitchenEntity> list;
    private int page;
    private HomeLocate prelocate;
    private int show_style;
    private int size;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<KitchenEntity> getList() {
        return list;
    }

    public void setList(List<KitchenEntity> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public HomeLocate getPrelocate() {
        return prelocate;
    }

    public void setPrelocate(HomeLocate prelocate) {
        this.prelocate = prelocate;
    }

    public int getShow_style() {
        return show_style;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
