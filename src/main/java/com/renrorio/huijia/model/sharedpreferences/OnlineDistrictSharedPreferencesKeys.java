/*
 * Holds the single key name "OnlineDistrict", capitalized as it stands.
 */
package com.renrorio.huijia.model.sharedpreferences;

class OnlineDistrictSharedPreferencesKeys {
    public static final String OnlineDistrict = "OnlineDistrict";
}
