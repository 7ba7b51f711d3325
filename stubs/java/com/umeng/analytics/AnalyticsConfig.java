// Stand-in for Umeng analytics 5.x com.umeng.analytics.AnalyticsConfig: nothing is sent, so nothing to encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean enable) {}
}
