/*
 * Declares six string location entries, each as a same-named setter and getter, in the "location"
 * preference file opened for multi-process use; LocationSharedPreferences$$Impl backs each pair
 * with one key of that name and reads an absent key as an empty string.
 */
package com.renrorio.huijia.model.sharedpreferences;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

@SharedPreferences(mode = SharedPreferenceMode.MULTI_PROCESS,name = "location")
public interface LocationSharedPreferences extends SharedPreferenceActions {

    public void currentCityId(String id);

    public String currentCityId();

    public void coordinate(String coordinate);

    public String coordinate();

    public void cityName(String cityName);

    public String cityName();

    public void cityCode(String cityCode);

    public String cityCode();

    public void currentCoordinate(String coordinate);

    public String currentCoordinate();

    public void currentAddress(String address);

    public String currentAddress();

}
