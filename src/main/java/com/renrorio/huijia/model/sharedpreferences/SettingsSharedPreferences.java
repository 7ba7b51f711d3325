/*
 * Declares the eight typed settings kept in the private "settings" file, each as a reader paired
 * with a writer of the same name, carried out by SettingsSharedPreferences$$Impl with the defaults
 * it picks.
 */
package com.renrorio.huijia.model.sharedpreferences;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import java.util.HashMap;

@SharedPreferences(name = "settings", mode = SharedPreferenceMode.PRIVATE)
public interface SettingsSharedPreferences extends SharedPreferenceActions {


    boolean isReceivePush();

    void isReceivePush(boolean isReceivePush);

    int saveKitchenId();

    void saveKitchenId(int saveKitchenId);

    /**
     * This is the only setting stored through the serializer; the others use typed put and get
     * calls.
     */
    HashMap<Integer, Long> channelDotVersion();

    void channelDotVersion(HashMap<Integer, Long> channelDotVersion);

    int lastFragmentIndex();

    void lastFragmentIndex(int lastFragmentIndex);

    long lastTalkWordTime();

    void lastTalkWordTime(long lastTalkWordTime);

    boolean showRiceTip();

    void showRiceTip(boolean showRiceTip);

    long kitchenDataTime();

    void kitchenDataTime(long kitchenDataTime);

    String lastTalkWord();

    void lastTalkWord(String lastTalkWord);

}
