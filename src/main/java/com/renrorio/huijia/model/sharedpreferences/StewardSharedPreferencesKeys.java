/*
 * Holds each Steward preference key as a string constant named after the key itself, so code in
 * this package can pass keys to contains or remove without retyping the literal. The class is
 * package-private, so only code in this package can see these constants.
 */
package com.renrorio.huijia.model.sharedpreferences;

class StewardSharedPreferencesKeys {
    /**
     * Each value must stay equal to the literal used in the implementation's getter, setter and
     * clearDefined; a constant that drifts would make contains or remove act on a key nothing
     * writes.
     */
    public static final java.lang.String stewardCacheDayTimeStamp = "stewardCacheDayTimeStamp";
    public static final java.lang.String refreshSteward = "refreshSteward";
    public static final java.lang.String stewardStateList = "stewardStateList";
    public static final java.lang.String preferenceTasteId = "preferenceTasteId";
    public static final java.lang.String preferenceDishStylesId = "preferenceDishStylesId";
    public static final java.lang.String stewardErrorHeight = "stewardErrorHeight";
    public static final java.lang.String poiName = "poiName";
    public static final java.lang.String preferenceCityId = "preferenceCityId";
    public static final java.lang.String currentPreferencePage = "currentPreferencePage";
    public static final java.lang.String stewardTabTitleHeight = "stewardTabTitleHeight";
    public static final java.lang.String dishStyleIds = "dishStyleIds";
    public static final java.lang.String closeSteward = "closeSteward";
    public static final java.lang.String tasteIds = "tasteIds";
    public static final java.lang.String preferenceErrorHeight = "preferenceErrorHeight";
    public static final java.lang.String stewardHeaderHeight = "stewardHeaderHeight";
    public static final java.lang.String preferenceProvinceId = "preferenceProvinceId";
    public static final java.lang.String choosedStatePhone = "choosedStatePhone";
    public static final java.lang.String currentStateId = "currentStateId";
    public static final java.lang.String stewardCacheMCDate = "stewardCacheMCDate";
    public static final java.lang.String isCompleteSetPreference = "isCompleteSetPreference";
}
