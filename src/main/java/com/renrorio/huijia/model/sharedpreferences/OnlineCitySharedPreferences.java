/*
 * Declares a single list of OnlineCityItem in the private "OnlineCity" preference file, written
 * and read by a same-named setter and getter; the $$Impl class serializes it under the key
 * onlineCity.
 */
package com.renrorio.huijia.model.sharedpreferences;

import com.renrorio.huijia.model.OnlineCityItem;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import java.util.List;

@SharedPreferences(mode = SharedPreferenceMode.PRIVATE,name = "OnlineCity")
public interface OnlineCitySharedPreferences extends SharedPreferenceActions{
	
	public void onlineCity(List<OnlineCityItem> onlineCity);
	
	public List<OnlineCityItem> onlineCity();
}
