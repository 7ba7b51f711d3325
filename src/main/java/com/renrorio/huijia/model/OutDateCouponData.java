/*
 * Holds a list of CouponEntity items with a separate total; nothing here ties total to the list's
 * size, so the two can differ.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OutDateCouponData implements Serializable {
    private List<CouponEntity> list;
    private int total;

    public List<CouponEntity> getList() {
        return list;
    }

    public void setList(List<CouponEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
