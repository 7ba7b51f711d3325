// Stand-in for AMap search com.amap.api.services.geocoder.GeocodeAddress: one geocoded place.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike the SDK's geocoded place, it has no formatted address, province or adcode.
 */
public class GeocodeAddress {
    private final LatLonPoint point;
    private final String city, district, building;

    GeocodeAddress(LatLonPoint point, String city, String district, String building) {
        this.point = point;
        this.city = city;
        this.district = district;
        this.building = building;
    }

    public LatLonPoint getLatLonPoint() { return point; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getBuilding() { return building; }
}
