package com.renrorio.huijia.control.manager;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * One AMap network location at a time: startLocation asks for a single fix, which arrives in the
 * listener's onLocationChanged(AMapLocation); stopLocation cancels a pending request. A manager
 * can be started again after it was stopped.
 */
public class LocationManager {

    private Context mContext;
    private LocationManagerProxy mLocationManagerProxy;
    private AMapLocationListener mListener;

    public LocationManager(Context context) {
        mContext = context;
    }

    public void startLocation(AMapLocationListener listener) {
        if (mLocationManagerProxy == null) {
            mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
        }
        mListener = listener;
        // minTime -1: a single fix, not periodic updates.
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, listener);
    }

    public void stopLocation() {
        if (mLocationManagerProxy != null) {
            if (mListener != null) {
                mLocationManagerProxy.removeUpdates(mListener);
            }
            mLocationManagerProxy.destory();
            mLocationManagerProxy = null;
        }
        mListener = null;
    }
}
