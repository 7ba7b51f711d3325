/*
 * One page of list items, together with share data, theme data and the page counters.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CityChosenData {
    /**
     * list is null until set, which is not the same as an empty list.
     */
    private List<CityChosenItem> list;
    private CityChosenShare share;
    private CityChosenTheme theme;
    /**
     * totalPage and page are ints that start at 0; nothing checks page against totalPage, so page
     * 3 of 2 is accepted.
     */
    private int totalPage;
    private int page;

    public List<CityChosenItem> getList() {
        return list;
    }

    public void setList(List<CityChosenItem> list) {
        this.list = list;
    }

    public CityChosenShare getShare() {
        return share;
    }

    public void setShare(CityChosenShare share) {
        this.share = share;
    }

    public CityChosenTheme getTheme() {
        return theme;
    }

    public void setTheme(CityChosenTheme theme) {
        this.theme = theme;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
