/*
 * Stores a list of CityDataItem as one string under the key OnlineDistrict in the private
 * "OnlineDistrict" preference file. The setter wraps the list in the nested OnlineDistrict holder
 * before passing it to the Esperandro serializer. The getter deserializes the stored string into
 * that holder and unwraps it. The nested class, the key and the accessor methods share one name,
 * which Java resolves by context, so OnlineDistrict.class is the holder type.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.renrorio.huijia.model.CityDataItem;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.serialization.Serializer;

import java.io.Serializable;
import java.util.List;

public class OnlineDistrictSharedPreferences$$Impl implements SharedPreferenceActions, com.renrorio.huijia.model.sharedpreferences.OnlineDistrictSharedPreferences { 
	
    private final android.content.SharedPreferences preferences;
	
    public OnlineDistrictSharedPreferences$$Impl(Context context) {
        preferences = context.getSharedPreferences("OnlineDistrict", Context.MODE_PRIVATE);
    }

    @Override
	public void OnlineDistrict(List<CityDataItem> value) {
        // Wrapping gives deserialize a concrete class, since no class literal exists for
        // List<CityDataItem>.
        OnlineDistrict __container = new OnlineDistrict();
        __container.value = value;
        preferences.edit().putString("OnlineDistrict", Esperandro.getSerializer().serialize(__container)).apply();;
    }

    @Override
	public List<CityDataItem> OnlineDistrict() {
        Serializer __serializer = Esperandro.getSerializer();
        // An absent key passes null to the serializer; if no holder comes back, the method returns
        // null.
        OnlineDistrict __container = __serializer.deserialize(preferences.getString("OnlineDistrict", null), OnlineDistrict.class);
        List<CityDataItem> __value = null;
        if (__container != null) {
            __value = __container.value;
        }
        List<CityDataItem> __result = __value;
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
		
		editor.remove("OnlineDistrict");
		
        editor.apply();
	}

	@Override
	public void initDefaults() {
            // Reads the list and writes it back in a new holder, null included, through one
            // apply().
            OnlineDistrict(OnlineDistrict());
		    }public static class OnlineDistrict implements Serializable {

		public List<CityDataItem> value;
	}
}
