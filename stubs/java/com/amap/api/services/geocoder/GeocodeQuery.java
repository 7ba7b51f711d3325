// Stand-in for AMap search com.amap.api.services.geocoder.GeocodeQuery: an address (the city is only a preference in the SDK;
// the stand-in's table holds one city).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
