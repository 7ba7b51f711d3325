/*
 * Holds two key names, whose strings match those in the other Recommend key classes.
 */
package com.renrorio.huijia.model.sharedpreferences;

class RecommendDishSharedPreferencesKeys {
    public static final String stewardRecommend = "stewardRecommend";
    public static final String stewardCacheDate = "stewardCacheDate";
}
