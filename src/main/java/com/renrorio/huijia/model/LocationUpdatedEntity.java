/*
 * Carries a location update as four public strings and renders them in toString.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class LocationUpdatedEntity implements Serializable {
    public String coordinate;
    public String currentAddress;
    public String cityCode;
    public String cityName;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null cityName prints as cityName='null'.
        return "LocationUpdatedEntity{" +
                "coordinate='" + coordinate + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
