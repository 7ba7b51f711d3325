// Stand-in for AMap search 2.x com.amap.api.services.poisearch.PoiItemDetail: only a listener parameter
// type here (detail searches are never made).
package com.amap.api.services.poisearch;

public class PoiItemDetail {}
