// Stand-in for Umeng analytics 5.x com.umeng.analytics.MobclickAgent: records and sends nothing.
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

public class MobclickAgent {
    public static void updateOnlineConfig(Context context) {}
    public static void setDebugMode(boolean debug) {}
    public static void openActivityDurationTrack(boolean enabled) {}
    public static void setSessionContinueMillis(long millis) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
    public static void onPageStart(String page) {}
    public static void onPageEnd(String page) {}
    public static void onEvent(Context context, String eventId) {}
    /**
     * The real Umeng agent counts this event and its parameters for upload, but here both are
     * ignored.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {}
}
