/*
 * Holds the same two key strings as the other Recommend key classes.
 */
package com.renrorio.huijia.model.sharedpreferences;

class RecommendKitchenSharedPreferencesKeys {
    public static final String stewardRecommend = "stewardRecommend";
    public static final String stewardCacheDate = "stewardCacheDate";
}
