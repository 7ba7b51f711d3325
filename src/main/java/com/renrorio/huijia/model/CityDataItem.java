/*
 * Serializable region entry: a name, its own region id, its parent's id and a rank.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class CityDataItem implements Serializable {
    private String name;
    private int region_id;
    /**
     * parent_id refers to another entry's region_id; nothing here checks that the parent exists or
     * that the links form no loop.
     */
    private int parent_id;
    /**
     * rank is an int with no range check; unset, it is 0.
     */
    private int rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
