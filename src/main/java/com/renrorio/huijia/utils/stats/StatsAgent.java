package com.renrorio.huijia.utils.stats;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.renrorio.huijia.utils.statistics.HJClickAgent;

/**
 * The older screens' name for the click statistics; every call goes to HJClickAgent.
 */
public class StatsAgent {

    private StatsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        HJClickAgent.onEvent(context, eventId);
    }

    public static void onResume(FragmentActivity activity) {
        HJClickAgent.onResume(activity);
    }

    public static void onPause(FragmentActivity activity) {
        HJClickAgent.onPause(activity);
    }
}
