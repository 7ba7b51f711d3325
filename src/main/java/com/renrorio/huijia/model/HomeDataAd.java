/*
 * Describes one entry with a promotion id, a position, a layout type code and its list of
 * HomeDataAdDetail modules.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class HomeDataAd implements Serializable {
    private int promotion_id;
    /**
     * position and layout_type are plain ints with no range check, and both default to 0.
     */
    private  int  position;
    private int  layout_type;
    /**
     * Stored and returned by reference. Because the class is Serializable, every HomeDataAdDetail
     * in the list must also be serializable for writing to succeed.
     */
    private List<HomeDataAdDetail>  module_list;

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public List<HomeDataAdDetail> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<HomeDataAdDetail> module_list) {
        this.module_list = module_list;
    }

}
