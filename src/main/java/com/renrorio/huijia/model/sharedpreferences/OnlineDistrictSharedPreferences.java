/*
 * Declares one list of CityDataItem kept in the private "OnlineDistrict" preference file, with the
 * setter and getter both named OnlineDistrict; the $$Impl class stores it under that same key.
 */
package com.renrorio.huijia.model.sharedpreferences;

import com.renrorio.huijia.model.CityDataItem;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import java.util.List;

@SharedPreferences(mode = SharedPreferenceMode.PRIVATE,name = "OnlineDistrict")
public interface OnlineDistrictSharedPreferences extends SharedPreferenceActions{
	
	public void OnlineDistrict(List<CityDataItem> districts);
	
	public List<CityDataItem> OnlineDistrict();
}
