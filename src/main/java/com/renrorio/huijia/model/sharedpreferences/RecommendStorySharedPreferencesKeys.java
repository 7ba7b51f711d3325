/*
 * Holds two key names that repeat those of the other Recommend key classes.
 */
package com.renrorio.huijia.model.sharedpreferences;

class RecommendStorySharedPreferencesKeys {
    public static final String stewardRecommend = "stewardRecommend";
    public static final String stewardCacheDate = "stewardCacheDate";
}
