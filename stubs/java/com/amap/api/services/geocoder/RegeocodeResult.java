// Stand-in for AMap search com.amap.api.services.geocoder.RegeocodeResult: only a listener parameter type
// here (reverse geocoding is never asked for).
package com.amap.api.services.geocoder;

public class RegeocodeResult {}
