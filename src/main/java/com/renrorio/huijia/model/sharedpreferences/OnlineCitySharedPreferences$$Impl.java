/*
 * Stores a list of OnlineCityItem as one string in the private "OnlineCity" preference file. The
 * setter wraps the list in the nested OnlineCity holder and stores the Esperandro serializer's
 * output under the key onlineCity. The getter deserializes that string back into a holder and
 * returns its list. The other methods act directly on the same preferences object.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.renrorio.huijia.model.OnlineCityItem;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.serialization.Serializer;

import java.io.Serializable;
import java.util.List;

public class OnlineCitySharedPreferences$$Impl implements SharedPreferenceActions, com.renrorio.huijia.model.sharedpreferences.OnlineCitySharedPreferences { 
	
    private final android.content.SharedPreferences preferences;
	
    public OnlineCitySharedPreferences$$Impl(Context context) {
        preferences = context.getSharedPreferences("OnlineCity", Context.MODE_PRIVATE);
    }

    @Override
	public void onlineCity(List<OnlineCityItem> value) {
        // The list goes into a holder because deserialize takes a Class, and Java has no class
        // literal for List<OnlineCityItem>.
        OnlineCity __container = new OnlineCity();
        __container.value = value;
        preferences.edit().putString("onlineCity", Esperandro.getSerializer().serialize(__container)).apply();;
    }

    @Override
	public List<OnlineCityItem> onlineCity() {
        Serializer __serializer = Esperandro.getSerializer();
        // The stored string, or null when the key is absent, is handed to the serializer; a null
        // holder leads to a null list rather than a dereference.
        OnlineCity __container = __serializer.deserialize(preferences.getString("onlineCity", null), OnlineCity.class);
        List<OnlineCityItem> __value = null;
        if (__container != null) {
            __value = __container.value;
        }
        List<OnlineCityItem> __result = __value;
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
		preferences.edit().clear().apply();
	}
	@SuppressLint("CommitPrefEdits")
	@Override
	public void clearDefined() {
		Editor editor = preferences.edit();
		
		editor.remove("onlineCity");
		
        editor.apply();
	}

	@Override
	public void initDefaults() {
            // Reads the list and writes it back wrapped in a fresh holder, null included.
            onlineCity(onlineCity());
		    }public static class OnlineCity implements Serializable {

		public List<OnlineCityItem> value;
	}
}
