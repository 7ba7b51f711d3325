/*
 * Backs the location preference interface with one Android SharedPreferences file, opened once in
 * the constructor and shared by every method. Each of the six setter and getter pairs maps to a
 * single string key of the same name. Setters open a fresh editor and call apply(), which updates
 * memory at once and writes to disk in the background, and getters fall back to an empty string.
 * The remaining methods pass straight through to the same preferences object.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import de.devland.esperandro.SharedPreferenceActions;

public class LocationSharedPreferences$$Impl implements SharedPreferenceActions, com.renrorio.huijia.model.sharedpreferences.LocationSharedPreferences { 
	
    private final android.content.SharedPreferences preferences;
	
    public LocationSharedPreferences$$Impl(Context context) {
        // The mode matches the annotation on the interface.
        preferences = context.getSharedPreferences("location", Context.MODE_MULTI_PROCESS);
    }

    @Override
	public void currentCityId(String value) {
        // Android's editor treats a null value as removing the key, so the getter then returns its
        // default.
        preferences.edit().putString("currentCityId", value).apply();;
    }

    @Override
	public String currentCityId() {
        // An absent key returns the default instead of null; contains("currentCityId") is the way
        // to tell absence from a stored default.
        String __result = preferences.getString("currentCityId", "");
        return __result;
    }

    @Override
	public void coordinate(String value) {
        preferences.edit().putString("coordinate", value).apply();;
    }

    @Override
	public String coordinate() {
        String __result = preferences.getString("coordinate", "");
        return __result;
    }

    @Override
	public void cityName(String value) {
        preferences.edit().putString("cityName", value).apply();;
    }

    @Override
	public String cityName() {
        String __result = preferences.getString("cityName", "");
        return __result;
    }

    @Override
	public void cityCode(String value) {
        preferences.edit().putString("cityCode", value).apply();;
    }

    @Override
	public String cityCode() {
        String __result = preferences.getString("cityCode", "");
        return __result;
    }

    @Override
	public void currentCoordinate(String value) {
        preferences.edit().putString("currentCoordinate", value).apply();;
    }

    @Override
	public String currentCoordinate() {
        String __result = preferences.getString("currentCoordinate", "");
        return __result;
    }

    @Override
	public void currentAddress(String value) {
        preferences.edit().putString("currentAddress", value).apply();;
    }

    @Override
	public String currentAddress() {
        String __result = preferences.getString("currentAddress", "");
        return __result;
    }

    @Override
	public SharedPreferences get() {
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
	public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener callback) {
		// SharedPreferences holds listeners weakly, so the caller must keep its own reference to
		// callback or it may stop being called.
		preferences.registerOnSharedPreferenceChangeListener(callback);
	}

	@Override
	public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener callback) {
		preferences.unregisterOnSharedPreferenceChangeListener(callback);
	}
	@SuppressLint("CommitPrefEdits")
	@Override
	public void clear() {
		// Removes every key in the file, including keys outside the six declared ones;
		// clearDefined touches only those six.
		preferences.edit().clear().apply();
	}
	@SuppressLint("CommitPrefEdits")
	@Override
	public void clearDefined() {
		// One editor batches the six removals, so a single apply() publishes them together.
		Editor editor = preferences.edit();
		
		editor.remove("currentCityId");
        editor.remove("coordinate");
        editor.remove("cityName");
        editor.remove("cityCode");
        editor.remove("currentCoordinate");
        editor.remove("currentAddress");
		
        editor.apply();
	}

	@Override
	public void initDefaults() {
            // Each line reads a key and writes it back, so absent keys get stored with their
            // default and present ones are rewritten unchanged, through six separate apply()
            // calls.
            currentCityId(currentCityId());
            coordinate(coordinate());
            cityName(cityName());
            cityCode(cityCode());
            currentCoordinate(currentCoordinate());
            currentAddress(currentAddress());
		    }
}
