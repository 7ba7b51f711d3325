/*
 * Holds one page of menu entries together with an int page_end value.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class HomeKitchenDetailData {

    /**
     * Reads 0 until set, and nothing here ties it to the size of the list.
     */
    private int page_end;
    private List<HomeKitchenDetailItem>  list;

    public int getPage_end() {
        return page_end;
    }

    public void setPage_end(int page_end) {
        this.page_end = page_end;
    }

    public List<HomeKitchenDetailItem> getList() {
        return list;
    }

    public void setList(List<HomeKitchenDetailItem> list) {
        this.list = list;
    }
}
