// Stand-in for AMap search com.amap.api.services.core.PoiItem: one place found by a search.
package com.amap.api.services.core;

/**
 * The constructor differs from the SDK's (id, point, title, snippet) one, and there is no POI id.
 */
public class PoiItem {
    private final String title, snippet, cityName, adName;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, String cityName, String adName, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.point = point;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
    public LatLonPoint getLatLonPoint() { return point; }
}
