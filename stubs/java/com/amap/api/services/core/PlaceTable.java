// Part of the AMap search stand-in (not in the real SDK): the places it searches, read from the
// class-path file amap/places.tsv (name, address, city, district, lng, lat), and the distance between points.
// The table holds one city, so the city a query names (a preference in the SDK, not a limit) changes nothing.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PlaceTable {
    private static List<PoiItem> places;

    public static synchronized List<PoiItem> all() {
        if (places == null) {
            places = new ArrayList<PoiItem>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceTable.class.getResourceAsStream("/amap/places.tsv"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.split("\t");
                    if (line.startsWith("#") || f.length < 6) continue;
                    places.add(new PoiItem(f[0], f[1], f[2], f[3],
                            new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[4]))));
                }
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.tsv", e);
            }
        }
        return places;
    }

    /** Distance in metres (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
