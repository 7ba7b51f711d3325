/*
 * Holds the eight key strings of the settings file as constants; SettingsSharedPreferences$$Impl
 * writes the same strings as literals, so a renamed key must change in both places.
 */
package com.renrorio.huijia.model.sharedpreferences;

class SettingsSharedPreferencesKeys {
    public static final String isReceivePush = "isReceivePush";
    public static final String saveKitchenId = "saveKitchenId";
    public static final String channelDotVersion = "channelDotVersion";
    public static final String lastFragmentIndex = "lastFragmentIndex";
    public static final String lastTalkWordTime = "lastTalkWordTime";
    public static final String showRiceTip = "showRiceTip";
    public static final String kitchenDataTime = "kitchenDataTime";
    public static final String lastTalkWord = "lastTalkWord";
}
