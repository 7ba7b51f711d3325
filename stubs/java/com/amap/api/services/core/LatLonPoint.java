// Stand-in for AMap search com.amap.api.services.core.LatLonPoint: a point; toString is "lat,lng" as in the SDK.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    @Override public String toString() { return latitude + "," + longitude; }
}
