// Stand-in for AMap search com.amap.api.services.poisearch.PoiResult: one page of places for a query.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() { return query; }
    public ArrayList<PoiItem> getPois() { return pois; }
    /** The SDK suggests other keywords only from its own index; this table has none to give. */
    public List<String> getSearchSuggestionKeywords() { return Collections.<String>emptyList(); }
}
