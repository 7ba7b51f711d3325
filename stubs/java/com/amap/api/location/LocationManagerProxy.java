// Stand-in for AMap location 1.x com.amap.api.location.LocationManagerProxy. There is no positioning
// here: a request delivers one fix on the main looper, read from the system property
// stub.location = "lng,lat,city,district[,POI name]" (the POI name defaults to the district;
// the whole setting defaults to People's Square, Shanghai).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LocationManagerProxy {
    static final String DEFAULT = "121.4737,31.2304,上海市,黄浦区,人民广场";
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationManagerProxy getInstance(Context context) { return new LocationManagerProxy(); }

    public void setGpsEnable(boolean enable) {}

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        String[] f = System.getProperty("stub.location", DEFAULT).split(",");
        final AMapLocation fix = new AMapLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                f[2].trim(), f.length > 4 ? f[4].trim() : f[3].trim(), 0);
        handler.postAtTime(new Runnable() {
            @Override public void run() { listener.onLocationChanged(fix); }
        }, listener, SystemClock.uptimeMillis());
    }

    public void removeUpdates(AMapLocationListener listener) { handler.removeCallbacksAndMessages(listener); }

    public void destory() { handler.removeCallbacksAndMessages(null); }
}
