/*
 * Holds six key-name constants for location values; each constant equals its field name, and the
 * class is visible only inside this package.
 */
package com.renrorio.huijia.model.sharedpreferences;

class LocationSharedPreferencesKeys {
    public static final String currentCoordinate = "currentCoordinate";
    public static final String currentCityId = "currentCityId";
    public static final String cityCode = "cityCode";
    public static final String cityName = "cityName";
    public static final String currentAddress = "currentAddress";
    public static final String coordinate = "coordinate";
}
