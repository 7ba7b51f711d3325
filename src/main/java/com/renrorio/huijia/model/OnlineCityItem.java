/*
 * Holds one city entry as a name, a numeric region_id and a coordinate kept as a single string,
 * with plain getters and setters; it implements Serializable, so instances can be written with
 * Java serialization.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OnlineCityItem implements Serializable {
    private String coordinate;
    private String name;
    private int region_id;

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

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
}
