/*
 * Holds two key names, with the same strings as the sibling Recommend key classes.
 */
package com.renrorio.huijia.model.sharedpreferences;

class RecommendNormalSharedPreferencesKeys {
    public static final String stewardRecommend = "stewardRecommend";
    public static final String stewardCacheDate = "stewardCacheDate";
}
