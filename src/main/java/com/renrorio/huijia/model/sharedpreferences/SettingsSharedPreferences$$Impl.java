/*
 * Keeps app settings in the private Android preference file "settings", held in one field and
 * shared by every method. Booleans, ints, longs and strings use the matching typed put and get
 * calls, each with a fixed default on read. The one map is wrapped in a Serializable holder and
 * turned into a string by Esperandro's serializer. Writes use apply(), and the actions after the
 * typed accessors work on the same file.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.SharedPreferenceActions;

import java.io.Serializable;
import java.util.HashMap;

public class SettingsSharedPreferences$$Impl implements SharedPreferenceActions, SettingsSharedPreferences {
    private final SharedPreferences preferences;

    public SettingsSharedPreferences$$Impl(Context context) {
        // The name and private mode match the SettingsSharedPreferences annotation, so changing
        // one without the other leaves earlier values behind in the old file.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Override
    public void isReceivePush(boolean isReceivePush) {
        preferences.edit().putBoolean("isReceivePush", isReceivePush).apply();
    }

    @Override
    public boolean isReceivePush() {
        // An absent key reads as false, which looks the same as a stored false.
        boolean __result = preferences.getBoolean("isReceivePush", false);
        return __result;
    }

    @Override
    public void saveKitchenId(int saveKitchenId) {
        preferences.edit().putInt("saveKitchenId", saveKitchenId).apply();
    }

    @Override
    public int saveKitchenId() {
        // An absent key reads as -1, so a stored -1 cannot be told apart from no value at all.
        int __result = preferences.getInt("saveKitchenId", -1);
        return __result;
    }

    @Override
    public void channelDotVersion(HashMap<Integer, Long> channelDotVersion) {
        // The map is wrapped in a holder so the serializer always handles one concrete class; a
        // null map is stored as a holder whose value is null.
        ChannelDotVersion __container = new ChannelDotVersion();
        __container.value = channelDotVersion;
        preferences.edit().putString("channelDotVersion", de.devland.esperandro.Esperandro.getSerializer().serialize(__container)).apply();
    }

    @Override
    public HashMap<Integer, Long> channelDotVersion() {
        HashMap<Integer, Long> __result;
        de.devland.esperandro.serialization.Serializer __serializer = de.devland.esperandro.Esperandro.getSerializer();
        ChannelDotVersion __container = __serializer.deserialize(preferences.getString("channelDotVersion", null), ChannelDotVersion.class);
        // A null holder gives a null map rather than an empty one.
        __result = __container != null ? __container.value : null;
        return __result;
    }

    @Override
    public void lastFragmentIndex(int lastFragmentIndex) {
        preferences.edit().putInt("lastFragmentIndex", lastFragmentIndex).apply();
    }

    @Override
    public int lastFragmentIndex() {
        // Falls back to -1 when the key is missing, the same as the kitchen id.
        int __result = preferences.getInt("lastFragmentIndex", -1);
        return __result;
    }

    @Override
    public void lastTalkWordTime(long lastTalkWordTime) {
        preferences.edit().putLong("lastTalkWordTime", lastTalkWordTime).apply();
    }

    @Override
    public long lastTalkWordTime() {
        // A missing time reads as -1; the int literal widens to long for getLong.
        long __result = preferences.getLong("lastTalkWordTime", -1);
        return __result;
    }

    @Override
    public void showRiceTip(boolean showRiceTip) {
        preferences.edit().putBoolean("showRiceTip", showRiceTip).apply();
    }

    @Override
    public boolean showRiceTip() {
        boolean __result = preferences.getBoolean("showRiceTip", false);
        return __result;
    }

    @Override
    public void kitchenDataTime(long kitchenDataTime) {
        preferences.edit().putLong("kitchenDataTime", kitchenDataTime).apply();
    }

    @Override
    public long kitchenDataTime() {
        // A missing time reads as -1, matching lastTalkWordTime.
        long __result = preferences.getLong("kitchenDataTime", -1);
        return __result;
    }

    @Override
    public void lastTalkWord(String lastTalkWord) {
        preferences.edit().putString("lastTalkWord", lastTalkWord).apply();
    }

    @Override
    public String lastTalkWord() {
        // An absent key reads as the empty string.
        String __result = preferences.getString("lastTalkWord", "");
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
        preferences.edit().remove(key).apply();
    }

    @Override
    public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The platform does not keep a strong reference to the listener, so the caller must hold
        // it for as long as callbacks are wanted.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void clear() {
        // Removes every key in "settings", including any that are not declared here.
        preferences.edit().clear().apply();
    }

    @Override
    public void clearDefined() {
        // All eight removals go into one editor and a single apply(), and any other keys in the
        // file are kept.
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.remove("isReceivePush");
        editor.remove("saveKitchenId");
        editor.remove("channelDotVersion");
        editor.remove("lastFragmentIndex");
        editor.remove("lastTalkWordTime");
        editor.remove("showRiceTip");
        editor.remove("kitchenDataTime");
        editor.remove("lastTalkWord");
        editor.apply();
    }

    @Override
    public void initDefaults() {
        isReceivePush(isReceivePush());
        saveKitchenId(saveKitchenId());
        channelDotVersion(channelDotVersion());
        lastFragmentIndex(lastFragmentIndex());
        lastTalkWordTime(lastTalkWordTime());
        showRiceTip(showRiceTip());
        kitchenDataTime(kitchenDataTime());
        lastTalkWord(lastTalkWord());
    }

    /**
     * The reader names this holder class when deserializing, so the stored string must match its
     * shape.
     */
    public static class ChannelDotVersion implements Serializable {
        public HashMap<Integer, Long> value;
    }
}
