/*
 * Keeps the app's Steward settings in one SharedPreferences file and exposes each as a getter and
 * setter pair that uses the method name as its key. Setters open an editor, put one value and call
 * apply. Getters read back with fixed defaults: -1 for numbers, false for booleans, an empty
 * string for text and null for the state list. The list is the only value that is not a primitive;
 * it is wrapped in StewardStateList and stored as one string through the serializer registered
 * with Esperandro. The remaining methods act on the whole file: raw access, key checks and
 * removal, change listeners, clearing and initDefaults.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrorio.huijia.model.StewardStateItem;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.serialization.Serializer;

import java.io.Serializable;
import java.util.List;

public class StewardSharedPreferences$$Impl implements SharedPreferenceActions, StewardSharedPreferences {

    /**
     * Wrapper that gives the serializer one concrete class, StewardStateList.class, to read back
     * into, since the List type alone carries no element type at runtime; value is its only field
     * and may be null.
     */
    public static class StewardStateList implements Serializable {
        public List<StewardStateItem> value;
    }

    /**
     * Opened once in the constructor and shared by every method, so all reads and writes go to the
     * single file named there.
     */
    private final SharedPreferences preferences;

    public StewardSharedPreferences$$Impl(Context context) {
        // The mode matches the mode on the interface annotation.
        preferences = context.getSharedPreferences("Steward", Context.MODE_MULTI_PROCESS);
    }

    @Override
    public void stewardCacheDayTimeStamp(long stewardCacheDayTimeStamp) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value, but this setter cannot report a failed
        // write.
        preferences.edit().putLong("stewardCacheDayTimeStamp", stewardCacheDayTimeStamp).apply();
    }

    @Override
    public long stewardCacheDayTimeStamp() {
        // A key that was never written or was removed reads as -1, and so does a stored -1, so the
        // value alone cannot tell these cases apart; contains can.
        long result = preferences.getLong("stewardCacheDayTimeStamp", -1);
        return result;
    }

    @Override
    public void refreshSteward(boolean refreshSteward) {
        preferences.edit().putBoolean("refreshSteward", refreshSteward).apply();
    }

    @Override
    public boolean refreshSteward() {
        // A missing key reads as false, the same as an explicit false.
        boolean result = preferences.getBoolean("refreshSteward", false);
        return result;
    }

    @Override
    public void stewardStateList(List<StewardStateItem> stewardStateList) {
        // A new container is made on each call; a null list is wrapped the same way as any other.
        StewardStateList container = new StewardStateList();
        container.value = stewardStateList;
        // The whole list becomes one string under one key, so changing a single item means reading
        // the list, editing it and writing all of it back.
        preferences.edit().putString("stewardStateList", Esperandro.getSerializer().serialize(container)).apply();
    }

    @Override
    public List<StewardStateItem> stewardStateList() {
        Serializer serializer = Esperandro.getSerializer();
        // With no stored string the getString default is null, and that is handed to the
        // serializer as is.
        StewardStateList container = serializer.deserialize(preferences.getString("stewardStateList", null), StewardStateList.class);
        List<StewardStateItem> value = null;
        // If no container comes back the result stays null, and a container holding a null list
        // also yields null, so callers must check for null before iterating.
        if (container != null) {
            value = container.value;
        }
        List<StewardStateItem> result = value;
        return result;
    }

    @Override
    public void preferenceTasteId(String preferenceTasteId) {
        preferences.edit().putString("preferenceTasteId", preferenceTasteId).apply();
    }

    @Override
    public String preferenceTasteId() {
        // Text values default to the empty string, so an unset key and a stored empty string read
        // the same.
        String result = preferences.getString("preferenceTasteId", "");
        return result;
    }

    @Override
    public void preferenceDishStylesId(String preferenceDishStylesId) {
        preferences.edit().putString("preferenceDishStylesId", preferenceDishStylesId).apply();
    }

    @Override
    public String preferenceDishStylesId() {
        String result = preferences.getString("preferenceDishStylesId", "");
        return result;
    }

    @Override
    public void stewardErrorHeight(int stewardErrorHeight) {
        preferences.edit().putInt("stewardErrorHeight", stewardErrorHeight).apply();
    }

    @Override
    public int stewardErrorHeight() {
        // Like the other int values, a missing height reads as -1.
        int result = preferences.getInt("stewardErrorHeight", -1);
        return result;
    }

    @Override
    public void poiName(String poiName) {
        preferences.edit().putString("poiName", poiName).apply();
    }

    @Override
    public String poiName() {
        String result = preferences.getString("poiName", "");
        return result;
    }

    @Override
    public void preferenceCityId(int preferenceCityId) {
        preferences.edit().putInt("preferenceCityId", preferenceCityId).apply();
    }

    @Override
    public int preferenceCityId() {
        int result = preferences.getInt("preferenceCityId", -1);
        return result;
    }

    @Override
    public void currentPreferencePage(int currentPreferencePage) {
        preferences.edit().putInt("currentPreferencePage", currentPreferencePage).apply();
    }

    @Override
    public int currentPreferencePage() {
        int result = preferences.getInt("currentPreferencePage", -1);
        return result;
    }

    @Override
    public void stewardTabTitleHeight(int stewardTabTitleHeight) {
        preferences.edit().putInt("stewardTabTitleHeight", stewardTabTitleHeight).apply();
    }

    @Override
    public int stewardTabTitleHeight() {
        int result = preferences.getInt("stewardTabTitleHeight", -1);
        return result;
    }

    @Override
    public void dishStyleIds(String dishStyleIds) {
        preferences.edit().putString("dishStyleIds", dishStyleIds).apply();
    }

    @Override
    public String dishStyleIds() {
        String result = preferences.getString("dishStyleIds", "");
        return result;
    }

    @Override
    public void closeSteward(boolean closeSteward) {
        preferences.edit().putBoolean("closeSteward", closeSteward).apply();
    }

    @Override
    public boolean closeSteward() {
        boolean result = preferences.getBoolean("closeSteward", false);
        return result;
    }

    @Override
    public void tasteIds(String tasteIds) {
        preferences.edit().putString("tasteIds", tasteIds).apply();
    }

    @Override
    public String tasteIds() {
        String result = preferences.getString("tasteIds", "");
        return result;
    }

    @Override
    public void preferenceErrorHeight(int preferenceErrorHeight) {
        preferences.edit().putInt("preferenceErrorHeight", preferenceErrorHeight).apply();
    }

    @Override
    public int preferenceErrorHeight() {
        int result = preferences.getInt("preferenceErrorHeight", -1);
        return result;
    }

    @Override
    public void stewardHeaderHeight(int stewardHeaderHeight) {
        preferences.edit().putInt("stewardHeaderHeight", stewardHeaderHeight).apply();
    }

    @Override
    public int stewardHeaderHeight() {
        int result = preferences.getInt("stewardHeaderHeight", -1);
        return result;
    }

    @Override
    public void preferenceProvinceId(int preferenceProvinceId) {
        preferences.edit().putInt("preferenceProvinceId", preferenceProvinceId).apply();
    }

    @Override
    public int preferenceProvinceId() {
        int result = preferences.getInt("preferenceProvinceId", -1);
        return result;
    }

    @Override
    public void choosedStatePhone(String choosedStatePhone) {
        preferences.edit().putString("choosedStatePhone", choosedStatePhone).apply();
    }

    @Override
    public String choosedStatePhone() {
        String result = preferences.getString("choosedStatePhone", "");
        return result;
    }

    @Override
    public void currentStateId(String currentStateId) {
        preferences.edit().putString("currentStateId", currentStateId).apply();
    }

    @Override
    public String currentStateId() {
        String result = preferences.getString("currentStateId", "");
        return result;
    }

    @Override
    public void stewardCacheMCDate(int stewardCacheMCDate) {
        preferences.edit().putInt("stewardCacheMCDate", stewardCacheMCDate).apply();
    }

    @Override
    public int stewardCacheMCDate() {
        int result = preferences.getInt("stewardCacheMCDate", -1);
        return result;
    }

    @Override
    public void isCompleteSetPreference(boolean isCompleteSetPreference) {
        preferences.edit().putBoolean("isCompleteSetPreference", isCompleteSetPreference).apply();
    }

    @Override
    public boolean isCompleteSetPreference() {
        boolean result = preferences.getBoolean("isCompleteSetPreference", false);
        return result;
    }

    /**
     * Returns the live object, not a copy, so writes made through it land in the same file and
     * show up in these getters.
     */
    @Override
    public SharedPreferences get() {
        return preferences;
    }

    @Override
    public boolean contains(String key) {
        // Checks whether the key is present, which is the only way to tell a missing value from
        // one stored equal to its default.
        return preferences.contains(key);
    }

    @Override
    public void remove(String key) {
        // After removal, the matching getter returns its default again.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The listener hears changes to any key in this file, including those made by the setters
        // here and through get().
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void clear() {
        // Removes every key in the file, including keys not declared here; clearDefined removes
        // only the declared ones.
        preferences.edit().clear().apply();
    }

    @Override
    public void clearDefined() {
        // All twenty removals go through one editor and a single apply, so they land together, and
        // any other keys in the file are kept.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("stewardCacheDayTimeStamp");
        editor.remove("refreshSteward");
        editor.remove("stewardStateList");
        editor.remove("preferenceTasteId");
        editor.remove("preferenceDishStylesId");
        editor.remove("stewardErrorHeight");
        editor.remove("poiName");
        editor.remove("preferenceCityId");
        editor.remove("currentPreferencePage");
        editor.remove("stewardTabTitleHeight");
        editor.remove("dishStyleIds");
        editor.remove("closeSteward");
        editor.remove("tasteIds");
        editor.remove("preferenceErrorHeight");
        editor.remove("stewardHeaderHeight");
        editor.remove("preferenceProvinceId");
        editor.remove("choosedStatePhone");
        editor.remove("currentStateId");
        editor.remove("stewardCacheMCDate");
        editor.remove("isCompleteSetPreference");
        editor.apply();
    }

    @Override
    public void initDefaults() {
        // Reads each value and writes it straight back, so a missing key ends up stored with its
        // default. For example, if preferenceCityId is absent, the getter returns -1, the setter
        // stores -1, and contains("preferenceCityId") is true afterwards. Existing values are
        // rewritten unchanged, and each setter applies its own edit.
        stewardCacheDayTimeStamp(stewardCacheDayTimeStamp());
        refreshSteward(refreshSteward());
        // The list round trip runs through the serializer both ways; when nothing is stored, the
        // null result is wrapped and written back as a container.
        stewardStateList(stewardStateList());
        preferenceTasteId(preferenceTasteId());
        preferenceDishStylesId(preferenceDishStylesId());
        stewardErrorHeight(stewardErrorHeight());
        poiName(poiName());
        preferenceCityId(preferenceCityId());
        currentPreferencePage(currentPreferencePage());
        stewardTabTitleHeight(stewardTabTitleHeight());
        dishStyleIds(dishStyleIds());
        closeSteward(closeSteward());
        tasteIds(tasteIds());
        preferenceErrorHeight(preferenceErrorHeight());
        stewardHeaderHeight(stewardHeaderHeight());
        preferenceProvinceId(preferenceProvinceId());
        choosedStatePhone(choosedStatePhone());
        currentStateId(currentStateId());
        stewardCacheMCDate(stewardCacheMCDate());
        isCompleteSetPreference(isCompleteSetPreference());
    }
}
