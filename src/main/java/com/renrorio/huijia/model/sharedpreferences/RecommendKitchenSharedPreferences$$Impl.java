/*
 * Keeps a StewardRecommendList and an int stamp in the "RecommendKitchen" preference file, opened
 * for multi-process use. The keys stewardRecommend and stewardCacheDate match those of the dish
 * cache, but the separate file name keeps the two caches apart. The list goes through the
 * Esperandro serializer to a string, and the stamp is a plain int that reads as -1 when absent.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.renrorio.huijia.model.StewardRecommendList;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.serialization.Serializer;

public class RecommendKitchenSharedPreferences$$Impl implements SharedPreferenceActions, com.renrorio.huijia.model.sharedpreferences.RecommendKitchenSharedPreferences { 
	
    private final android.content.SharedPreferences preferences;
	
    public RecommendKitchenSharedPreferences$$Impl(Context context) {
        preferences = context.getSharedPreferences("RecommendKitchen", Context.MODE_MULTI_PROCESS);
    }

    @Override
	public void stewardRecommend(StewardRecommendList value) {
        // Serializes the list directly; no wrapper is needed because StewardRecommendList.class
        // can be passed back to deserialize.
        preferences.edit().putString("stewardRecommend", Esperandro.getSerializer().serialize(value)).apply();;
    }

    @Override
	public StewardRecommendList stewardRecommend() {
        Serializer __serializer = Esperandro.getSerializer();
        // Passes null to the serializer when the key is absent and returns its result as is.
        StewardRecommendList __result = __serializer.deserialize(preferences.getString("stewardRecommend", null), StewardRecommendList.class);
        return __result;
    }

	@Override
	public void stewardCacheDate(int date) {
        preferences.edit().putInt("stewardCacheDate", date).apply();
	}

	@Override
	public int stewardCacheDate() {
		int __result = preferences.getInt("stewardCacheDate", -1);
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
		preferences.registerOnSharedPreferenceChangeListener(callback);
	}

	@Override
	public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener callback) {
		preferences.unregisterOnSharedPreferenceChangeListener(callback);
	}
	@SuppressLint("CommitPrefEdits")
	@Override
	public void clear() {
		// Wipes every key in the file, not only the two declared ones.
		preferences.edit().clear().apply();
	}
	@SuppressLint("CommitPrefEdits")
	@Override
	public void clearDefined() {
		Editor editor = preferences.edit();
		
		editor.remove("stewardRecommend");
		editor.remove("stewardCacheDate");
		editor.apply();
	}

	@Override
	public void initDefaults() {
            // Rewrites the list and then the stamp, so an absent stamp becomes a stored -1.
            stewardRecommend(stewardRecommend());
			stewardCacheDate(stewardCacheDate());
	}
}
