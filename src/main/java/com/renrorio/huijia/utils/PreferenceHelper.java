package com.renrorio.huijia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the steward screens ("loginSuccess", "closeSteward", ...), kept in the same
 * multi-process "Steward" file as StewardSharedPreferences, so both see the same values.
 */
public class PreferenceHelper {

    private static final String STEWARD = "Steward";

    private PreferenceHelper() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(STEWARD, Context.MODE_MULTI_PROCESS);
    }

    public static void cache(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * false when the key was never written.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Set by a successful login, cleared by logout and by cleanStewardCache.
     */
    public static boolean isLogin(Context context) {
        return getBoolean(context, "loginSuccess");
    }

    /**
     * Empties the whole steward file (cached lists, flags and the login flag), e.g. when the
     * account is signed out.
     */
    public static void cleanStewardCache(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
