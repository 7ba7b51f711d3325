/*
 * Pairs a title with a list of DishEntity items; getList returns that same list, not a copy, and
 * the list is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class DishMap implements Serializable {
    private List<DishEntity> list;
    private String title;

    public List<DishEntity> getList() {
        return list;
    }

    public void setList(List<DishEntity> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
