// Stand-in for AMap search com.amap.api.services.geocoder.GeocodeSearch: turns an address into places of
// the stand-in's place table (core.PlaceTable) whose name or address it contains or that contain it,
// the longest match first; answers on the main looper with code 0 (an empty list when nothing matches).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final String text = query.locationName == null ? "" : query.locationName.trim();
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem p : PlaceTable.all()) {
            if (match(p, text) > 0) found.add(p);
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override public int compare(PoiItem a, PoiItem b) { return match(b, text) - match(a, text); }
        });
        List<GeocodeAddress> list = new ArrayList<GeocodeAddress>();
        for (PoiItem p : found) {
            list.add(new GeocodeAddress(p.getLatLonPoint(), p.getCityName(), p.getAdName(), p.getTitle()));
        }
        final GeocodeResult result = new GeocodeResult(list);
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { if (l != null) l.onGeocodeSearched(result, 0); }
        });
    }

    /** Length of the longest of the place's name and address that the text holds or that holds the text; 0 if none. */
    private static int match(PoiItem p, String text) {
        int best = 0;
        for (String s : new String[] {p.getTitle(), p.getSnippet()}) {
            if (!text.isEmpty() && (text.contains(s) || s.contains(text))) best = Math.max(best, Math.min(s.length(), text.length()));
        }
        return best;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
