/*
 * Holds comment figures as several int counts, the paging values page, size, totalPage and total,
 * and a list of KitchenCommentItem, all behind plain getters and setters. Nothing derives one
 * value from another or checks that the counts agree with the list, so callers read each number
 * exactly as it was set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description :大厨评价
 */

public class KitchenCommentData implements Serializable {

    /**
     * Each count defaults to 0 when never set, which reads the same as a real zero.
     */
    private int cnt_good;
    private int cnt_avg;
    private int cnt_withpic;
    private int cnt_withcontent;
    private int page;
    private int size;
    private int totalPage;
    private int total;
    private int praise;
    private int awful;
    /**
     * Serializing this object also serializes the list, which succeeds only if KitchenCommentItem
     * is Serializable; an unset list stays null.
     */
    private List<KitchenCommentItem> list;

    public int getCnt_good() {
        return cnt_good;
    }

    public void setCnt_good(int cnt_good) {
        this.cnt_good = cnt_good;
    }

    public int getCnt_avg() {
        return cnt_avg;
    }

    public void setCnt_avg(int cnt_avg) {
        this.cnt_avg = cnt_avg;
    }

    public int getCnt_withpic() {
        return cnt_withpic;
    }

    public void setCnt_withpic(int cnt_withpic) {
        this.cnt_withpic = cnt_withpic;
    }

    public int getCnt_withcontent() {
        return cnt_withcontent;
    }

    public void setCnt_withcontent(int cnt_withcontent) {
        this.cnt_withcontent = cnt_withcontent;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getAwful() {
        return awful;
    }

    public void setAwful(int awful) {
        this.awful = awful;
    }

    public List<KitchenCommentItem> getList() {
        return list;
    }

    public void setList(List<KitchenCommentItem> list) {
        this.list = list;
    }
}
