/*
 * Declares the Steward settings as pairs of a no-argument getter and a one-argument setter with
 * the same name and type; StewardSharedPreferences$$Impl stores each pair under a key spelled like
 * the method. Extending SharedPreferenceActions brings in the whole-file operations such as
 * contains, remove, clear, clearDefined and initDefaults.
 */
package com.renrorio.huijia.model.sharedpreferences;

import com.renrorio.huijia.model.StewardStateItem;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import java.util.List;

/**
 * The name and mode here must match the implementation's getSharedPreferences("Steward",
 * Context.MODE_MULTI_PROCESS), so values written in one process are re-read in another.
 */
@SharedPreferences(name = "Steward", mode = SharedPreferenceMode.MULTI_PROCESS)
public interface StewardSharedPreferences extends SharedPreferenceActions {

    // 管家tab缓存管家时间戳
    long stewardCacheDayTimeStamp();
    void stewardCacheDayTimeStamp(long stewardCacheDayTimeStamp);

    // 是否刷新管家tab
    boolean refreshSteward();
    void refreshSteward(boolean refreshSteward);

    // 首页管家状态列表
    List<StewardStateItem> stewardStateList();
    /**
     * The list is saved as one serialized string, and reading it back can give null rather than an
     * empty list.
     */
    void stewardStateList(List<StewardStateItem> stewardStateList);

    String preferenceTasteId();
    /**
     * The parameter name does not choose the key: this pair uses preferenceTasteId, which is kept
     * apart from the tasteIds pair further down.
     */
    void preferenceTasteId(String tasteIds);

    String preferenceDishStylesId();
    void preferenceDishStylesId(String dishStylesId);

    /**
     * Reads back -1 until a height is stored.
     */
    int stewardErrorHeight();
    void stewardErrorHeight(int stewardErrorHeight);

    // 当前定位的地址名称
    String poiName();
    void poiName(String poiName);

    // 当前定位city_id
    int preferenceCityId();
    void preferenceCityId(int preferenceCityId);

    // 当前咨询页位置
    int currentPreferencePage();
    void currentPreferencePage(int currentPreferencePage);

    // 首页管家tab的sticky高度
    int stewardTabTitleHeight();
    void stewardTabTitleHeight(int stewardTabTitleHeight);

    //咨询页 dishStyle
    String dishStyleIds();
    void dishStyleIds(String dishStyleIds);

    /**
     * Reads false until set.
     */
    boolean closeSteward();
    void closeSteward(boolean closeSteward);

    String tasteIds();
    void tasteIds(String tasteIds);

    // 咨询页错误界面高度
    int preferenceErrorHeight();
    void preferenceErrorHeight(int preferenceErrorHeight);

    // 首页管家tab标题背景高度
    int stewardHeaderHeight();
    void stewardHeaderHeight(int stewardHeaderHeight);

    // 当前定位的省份id
    int preferenceProvinceId();
    void preferenceProvinceId(int preferenceProvinceId);

    // 保存当前选择的状态下单用户的手机号
    String choosedStatePhone();
    void choosedStatePhone(String choosedStatePhone);

    // 保存当前选择的状态id
    String currentStateId();
    void currentStateId(String currentStateId);

    // 管家当前缓存的日期
    int stewardCacheMCDate();
    /**
     * Stored as an int, separate from the long timestamp in stewardCacheDayTimeStamp; both default
     * to -1.
     */
    void stewardCacheMCDate(int stewardCacheMCDate);

    // 咨询页是否完成偏好设置
    boolean isCompleteSetPreference();
    void isCompleteSetPreference(boolean isCompleteSetPreference);
}
