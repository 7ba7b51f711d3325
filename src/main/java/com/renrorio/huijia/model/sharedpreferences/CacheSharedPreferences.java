/*
 * Declares the nine typed values kept in the multi-process "cacheConfig" file, each as a reader
 * with no arguments paired with a writer of the same name; CacheSharedPreferences$$Impl carries
 * out each pair.
 */
package com.renrorio.huijia.model.sharedpreferences;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SharedPreferences(name = "cacheConfig", mode = SharedPreferenceMode.MULTI_PROCESS)
public interface CacheSharedPreferences extends SharedPreferenceActions {


    List<String> setHistoryStr();

    void setHistoryStr(List<String> setHistoryStr);

    String pushToday();

    void pushToday(String pushToday);

    String qqBind();

    void qqBind(String qqBind);

    String sinaBind();

    void sinaBind(String sinaBind);

    String userPhone();

    void userPhone(String userPhone);

    /**
     * Typed as HashMap, not Map, so the holder in the implementation stores exactly that type.
     */
    HashMap<String, String> dishDetailsBuyKichenId();

    void dishDetailsBuyKichenId(HashMap<String, String> dishDetailsBuyKichenId);

    String wechatBind();

    void wechatBind(String wechatBind);

    String deviceId();

    void deviceId(String deviceId);

    Map<String, String> loginData();

    void loginData(Map<String, String> loginData);

}
