// Stand-in for AMap search com.amap.api.services.poisearch.PoiSearch: searches the stand-in's place table
// (core.PlaceTable) by keyword (part of a name or address) and by distance from a point, one page at a time,
// and answers on the main looper with the success code of the SDK generation the listener is written for:
// 0 in the 2.x SDK (onPoiItemDetailSearched), 1000 in the later ones (onPoiItemSearched).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The query's category and city are kept but never filter the search, where the SDK filters by POI
 * category. An empty or null keyword matches every place. Places are sorted by distance only when
 * a bound is set. Paging counts from page 0: with 45 matches and page size 20, page 2 holds
 * matches 40 to 44 and page 3 is empty.
 */
public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<PoiItem>();
        String key = query.query == null ? "" : query.query.trim();
        for (PoiItem p : PlaceTable.all()) {
            if ((p.getTitle().contains(key) || p.getSnippet().contains(key))
                    && (bound == null || PlaceTable.distance(bound.center, p.getLatLonPoint()) <= bound.radius)) {
                found.add(p);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(PlaceTable.distance(bound.center, a.getLatLonPoint()),
                            PlaceTable.distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        final PoiResult result = new PoiResult(query,
                new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { if (l != null) l.onPoiSearched(result, success(l)); }
        });
    }

    private static int success(OnPoiSearchListener l) {
        try {
            return l.getClass().getMethod("onPoiItemSearched", PoiItem.class, int.class).getDeclaringClass()
                    == OnPoiSearchListener.class ? 0 : 1000;
        } catch (NoSuchMethodException e) {
            return 0;
        }
    }

    public static class Query {
        final String query, category, city;
        int pageNum, pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        @Override public boolean equals(Object o) {
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return eq(query, q.query) && eq(category, q.category) && eq(city, q.city)
                    && pageNum == q.pageNum && pageSize == q.pageSize;
        }

        @Override public int hashCode() { return (query + "|" + category + "|" + city).hashCode() * 31 + pageNum; }

        private static boolean eq(String a, String b) { return a == null ? b == null : a.equals(b); }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    /** The 2.x SDK had onPoiItemDetailSearched, later ones onPoiItemSearched; the app implements one or the other. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
        default void onPoiItemDetailSearched(PoiItemDetail detail, int code) {}
        default void onPoiItemSearched(PoiItem item, int code) {}
    }
}
