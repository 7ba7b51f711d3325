/*
 * Pairs a list of RecommendDishItem with an int position; the setter keeps and the getter returns
 * the list reference itself, and Java serialization needs serializable items.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class RecommendDishEntity implements Serializable {
    private List<RecommendDishItem> list;
    private int position;

    public List<RecommendDishItem> getList() {
        return list;
    }

    public void setList(List<RecommendDishItem> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
