// Stand-in for AMap location com.amap.api.location.AMapLocationListener. Version 1.x made it a
// LocationListener, 2.x kept only onLocationChanged(AMapLocation); the app has listeners of both
// shapes, so the four LocationListener methods are optional here.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);

    default void onLocationChanged(Location location) {}
    default void onStatusChanged(String provider, int status, Bundle extras) {}
    default void onProviderEnabled(String provider) {}
    default void onProviderDisabled(String provider) {}
}
