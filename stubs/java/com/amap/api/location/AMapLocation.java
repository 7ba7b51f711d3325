// Stand-in for AMap location com.amap.api.location.AMapLocation: a fix with its city and POI name.
package com.amap.api.location;

import android.location.Location;
import com.amap.api.location.core.AMapLocException;

/**
 * Unlike the SDK's fix, this one has no address, province or district.
 */
public class AMapLocation extends Location {
    private final String city, poiName;
    private final int errorCode;

    public AMapLocation(double lng, double lat, String city, String poiName, int errorCode) {
        super("lbs");
        setLongitude(lng);
        setLatitude(lat);
        setTime(System.currentTimeMillis());
        this.city = city;
        this.poiName = poiName;
        this.errorCode = errorCode;
    }

    public String getCity() { return city; }
    public String getPoiName() { return poiName; }
    public int getErrorCode() { return errorCode; }
    public AMapLocException getAMapException() { return new AMapLocException(errorCode); }
}
