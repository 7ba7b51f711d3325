/*
 * Holds an icon string, an option string, a close flag and a list of PageActivityDataItem entries,
 * each behind a plain getter and setter.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class PageActivityData implements Serializable{
    private String homepage_icon;
    private String option;
    /**
     * An unset value reads 0, the first listed case, and the setter accepts any int.
     */
    private int click_close; //0不可关闭点击，1可关闭点击
    /**
     * This is null until setList runs; getList returns this same list.
     */
    private List<PageActivityDataItem> list;

    public String getHomepage_icon() {
        return homepage_icon;
    }

    public void setHomepage_icon(String homepage_icon) {
        this.homepage_icon = homepage_icon;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getClick_close() {
        return click_close;
    }

    public void setClick_close(int click_close) {
        this.click_close = click_close;
    }

    public List<PageActivityDataItem> getList() {
        return list;
    }

    public void setList(List<PageActivityDataItem> list) {
        this.list = list;
    }
}
