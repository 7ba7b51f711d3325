/*
 * Collects location requests from callers and answers them all from one shared listener backed by
 * the AMap location proxy. Init must run before Locate, because Locate uses the proxy that Init
 * creates. Each Locate call queues its callback and asks the proxy for data. When an AMap result
 * arrives, every queued callback is told the coordinates or a failure exactly once, and the queue
 * starts over empty.
 */
package com.renrorio.huijia.handler;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.ArrayList;
import java.util.List;

public class LocationHandler implements AMapLocationListener {
	private void LocationHandler() {
	}

	public interface Locator {
		void onLocated(double latitude, double longitude);
		void onFailure();
	}

	private static LocationManagerProxy locationManagerProxy;
	/**
	 * The single listener passed to the proxy, so every request reports back to the same queue.
	 */
	private static LocationHandler singleton = new LocationHandler();
	/**
	 * Callbacks waiting for the next AMap result; it is replaced rather than cleared when a result
	 * arrives.
	 */
	private static List<Locator> locators = new ArrayList<Locator>();

	public static void Init(Context context) {
		locationManagerProxy = LocationManagerProxy.getInstance(context);
		locationManagerProxy.setGpsEnable(true);
	}

	public static void Locate (Locator locator) {
		locators.add(locator);
		// The request uses the "lbs" provider, -1 as the time argument, 15 as the distance
		// argument and the shared singleton as listener.
		locationManagerProxy.requestLocationData("lbs", -1, 15, singleton);
	}		
	
	@Override
	public void onLocationChanged(Location location) {
		// Nothing to do.
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Nothing to do.
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Nothing to do.
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Nothing to do.
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The list is swapped out before dispatch, so a locator added during a callback waits for
		// the next result rather than being handled in this round.
		List<Locator> waiting = locators;
		locators = new ArrayList<Locator>();
		if(location == null) {
			for(Locator locator : waiting) {
				if(locator != null) {
					locator.onFailure();
				}
			}
		} else if (location.getAMapException().getErrorCode() != 0) {
			for(Locator locator : waiting) {
				if(locator != null) {
					locator.onFailure();
				}
			}
		} else {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			
			// Null entries are skipped, so a null passed to Locate is dropped without error.
			for(Locator locator : waiting) {
				if(locator != null) {
					locator.onLocated(latitude, longitude);
				}
			}
		}
		waiting.clear();
	}
}
