/*
 * Describes a page activity entry: an option string, an entry image URL, a click_close flag and a
 * list of PageActivityDataItem entries, all as plain getter and setter pairs.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class PageActivityData implements Serializable{

	private String option;// 参数选项
	private String entry_image_url;
	private int click_close;// 点击后是否关闭，选项：1，关闭；0，不关闭
    private List<PageActivityDataItem> list;
    public String getEntry_image_url() {
        return entry_image_url;
    }

    public void setEntry_image_url(String entry_image_url) {
        this.entry_image_url = entry_image_url;
    }
    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * Returns the raw int. Any value other than 1 or 0 is stored without complaint.
     */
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
