/*
 * Stores a fixed set of cache values in the Android preference file "cacheConfig", opened once in
 * the constructor and shared by every method through the preferences field. Plain strings go
 * straight in under their key and read back as the empty string when absent. Lists and maps are
 * wrapped in a small Serializable holder, turned into a string by the serializer Esperandro
 * returns, and unwrapped again on read. Every write uses apply(), so the in-memory copy changes at
 * once while the disk write happens later. The actions after the typed accessors work on the same
 * file, either on all of its keys or only on the nine named here.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.SharedPreferenceActions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheSharedPreferences$$Impl implements SharedPreferenceActions, CacheSharedPreferences {
    /**
     * The single backing store: every typed accessor, the raw view from get() and the clear and
     * remove actions all read or edit this one object, so they always see the same state.
     */
    private final SharedPreferences preferences;

    public CacheSharedPreferences$$Impl(Context context) {
        // The name and multi-process mode match the CacheSharedPreferences annotation, and values
        // saved before a rename would no longer be found under the new name.
        preferences = context.getSharedPreferences("cacheConfig", Context.MODE_MULTI_PROCESS);
    }

    @Override
    public void setHistoryStr(List<String> setHistoryStr) {
        // The list is wrapped in a holder so the serializer always gets one concrete class, and
        // the reader names that same class; a null list is stored as a holder whose value is null.
        SetHistoryStr __container = new SetHistoryStr();
        __container.value = setHistoryStr;
        preferences.edit().putString("setHistoryStr", de.devland.esperandro.Esperandro.getSerializer().serialize(__container)).apply();
    }

    @Override
    public List<String> setHistoryStr() {
        List<String> __result;
        de.devland.esperandro.serialization.Serializer __serializer = de.devland.esperandro.Esperandro.getSerializer();
        // The default passed to getString is null, and only a null holder is handled below, giving
        // a null list rather than an empty one.
        SetHistoryStr __container = __serializer.deserialize(preferences.getString("setHistoryStr", null), SetHistoryStr.class);
        __result = __container != null ? __container.value : null;
        return __result;
    }

    @Override
    public void pushToday(String pushToday) {
        preferences.edit().putString("pushToday", pushToday).apply();
    }

    @Override
    public String pushToday() {
        // An absent key reads as the empty string, so a stored "" and a missing value look the
        // same unless contains() is asked.
        String __result = preferences.getString("pushToday", "");
        return __result;
    }

    @Override
    public void qqBind(String qqBind) {
        preferences.edit().putString("qqBind", qqBind).apply();
    }

    @Override
    public String qqBind() {
        String __result = preferences.getString("qqBind", "");
        return __result;
    }

    @Override
    public void sinaBind(String sinaBind) {
        preferences.edit().putString("sinaBind", sinaBind).apply();
    }

    @Override
    public String sinaBind() {
        String __result = preferences.getString("sinaBind", "");
        return __result;
    }

    @Override
    public void userPhone(String userPhone) {
        preferences.edit().putString("userPhone", userPhone).apply();
    }

    @Override
    public String userPhone() {
        String __result = preferences.getString("userPhone", "");
        return __result;
    }

    @Override
    public void dishDetailsBuyKichenId(HashMap<String, String> dishDetailsBuyKichenId) {
        // Same holder scheme as setHistoryStr, but the parameter is typed HashMap, so a caller
        // holding another Map type must copy it into a HashMap first.
        DishDetailsBuyKichenId __container = new DishDetailsBuyKichenId();
        __container.value = dishDetailsBuyKichenId;
        preferences.edit().putString("dishDetailsBuyKichenId", de.devland.esperandro.Esperandro.getSerializer().serialize(__container)).apply();
    }

    @Override
    public HashMap<String, String> dishDetailsBuyKichenId() {
        HashMap<String, String> __result;
        de.devland.esperandro.serialization.Serializer __serializer = de.devland.esperandro.Esperandro.getSerializer();
        DishDetailsBuyKichenId __container = __serializer.deserialize(preferences.getString("dishDetailsBuyKichenId", null), DishDetailsBuyKichenId.class);
        // A null holder gives a null map, not an empty one, so callers must check before
        // iterating.
        __result = __container != null ? __container.value : null;
        return __result;
    }

    @Override
    public void wechatBind(String wechatBind) {
        preferences.edit().putString("wechatBind", wechatBind).apply();
    }

    @Override
    public String wechatBind() {
        String __result = preferences.getString("wechatBind", "");
        return __result;
    }

    @Override
    public void deviceId(String deviceId) {
        preferences.edit().putString("deviceId", deviceId).apply();
    }

    @Override
    public String deviceId() {
        String __result = preferences.getString("deviceId", "");
        return __result;
    }

    @Override
    public void loginData(Map<String, String> loginData) {
        // Unlike dishDetailsBuyKichenId, this holder accepts any Map implementation.
        LoginData __container = new LoginData();
        __container.value = loginData;
        preferences.edit().putString("loginData", de.devland.esperandro.Esperandro.getSerializer().serialize(__container)).apply();
    }

    @Override
    public Map<String, String> loginData() {
        Map<String, String> __result;
        de.devland.esperandro.serialization.Serializer __serializer = de.devland.esperandro.Esperandro.getSerializer();
        LoginData __container = __serializer.deserialize(preferences.getString("loginData", null), LoginData.class);
        __result = __container != null ? __container.value : null;
        return __result;
    }

    @Override
    public android.content.SharedPreferences get() {
        return preferences;
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void remove(String key) {
        // Removes one key through its own editor and apply(); an unknown key changes nothing.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The platform does not keep a strong reference to the listener, so the caller must hold
        // one for callbacks to keep arriving.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void clear() {
        // Wipes every key in "cacheConfig", including any that are not declared here; clearDefined
        // below limits removal to the nine known keys.
        preferences.edit().clear().apply();
    }

    @Override
    public void clearDefined() {
        // All nine removals go into one editor and a single apply(), so they take effect together,
        // while other keys in the file are kept.
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.remove("setHistoryStr");
        editor.remove("pushToday");
        editor.remove("qqBind");
        editor.remove("sinaBind");
        editor.remove("userPhone");
        editor.remove("dishDetailsBuyKichenId");
        editor.remove("wechatBind");
        editor.remove("deviceId");
        editor.remove("loginData");
        editor.apply();
    }

    @Override
    public void initDefaults() {
        setHistoryStr(setHistoryStr());
        pushToday(pushToday());
        qqBind(qqBind());
        sinaBind(sinaBind());
        userPhone(userPhone());
        dishDetailsBuyKichenId(dishDetailsBuyKichenId());
        wechatBind(wechatBind());
        deviceId(deviceId());
        loginData(loginData());
    }

    /**
     * The read methods name these holder classes when deserializing, so each stored string must
     * match the shape of its holder.
     */
    public static class SetHistoryStr implements Serializable {
        public List<String> value;
    }

    public static class DishDetailsBuyKichenId implements Serializable {
        public HashMap<String, String> value;
    }

    public static class LoginData implements Serializable {
        public Map<String, String> value;
    }
}
