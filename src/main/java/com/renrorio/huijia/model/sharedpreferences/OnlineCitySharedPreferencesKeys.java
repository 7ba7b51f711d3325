/*
 * Holds the single key name "onlineCity" for use within this package.
 */
package com.renrorio.huijia.model.sharedpreferences;

class OnlineCitySharedPreferencesKeys {
    public static final String onlineCity = "onlineCity";
}
