/*
 * Groups three tag lists, each stored and returned by reference and null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {
    /**
     * The two CategoryTag lists are separate fields. Passing the same list to both setters would
     * make them share one list, so a change through either getter would show in both.
     */
    private List<CategoryTag>  kitchen_tags;
    private List<SortTag>  sort_tags;
    private List<CategoryTag>  select_tags;


    public List<CategoryTag> getKitchen_tags() {
        return kitchen_tags;
    }

    public void setKitchen_tags(List<CategoryTag> kitchen_tags) {
        this.kitchen_tags = kitchen_tags;
    }

    public List<SortTag> getSort_tags() {
        return sort_tags;
    }

    public void setSort_tags(List<SortTag> sort_tags) {
        this.sort_tags = sort_tags;
    }

    public List<CategoryTag> getSelect_tags() {
        return select_tags;
    }

    public void setSelect_tags(List<CategoryTag> select_tags) {
        this.select_tags = select_tags;
    }
}
