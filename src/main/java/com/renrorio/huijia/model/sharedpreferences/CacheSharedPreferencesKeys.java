/*
 * Holds the nine key strings of the cache preference file as constants;
 * CacheSharedPreferences$$Impl writes the same strings as literals, so a renamed key must change
 * in both places.
 */
package com.renrorio.huijia.model.sharedpreferences;

class CacheSharedPreferencesKeys {
    public static final String setHistoryStr = "setHistoryStr";
    public static final String pushToday = "pushToday";
    public static final String qqBind = "qqBind";
    public static final String sinaBind = "sinaBind";
    public static final String userPhone = "userPhone";
    public static final String dishDetailsBuyKichenId = "dishDetailsBuyKichenId";
    public static final String wechatBind = "wechatBind";
    public static final String deviceId = "deviceId";
    public static final String loginData = "loginData";
}
