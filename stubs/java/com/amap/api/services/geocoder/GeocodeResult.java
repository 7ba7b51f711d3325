// Stand-in for AMap search com.amap.api.services.geocoder.GeocodeResult: the places an address matched.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) { this.addresses = addresses; }

    public List<GeocodeAddress> getGeocodeAddressList() { return addresses; }
}
