// Stand-in for GrowingIO's com.growingio.android.sdk.collection.GrowingIO: the analytics client.
// Nothing is recorded or sent; every call only returns.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.view.View;
import java.util.List;

/**
 * Each setter returns the one shared instance, so chained configuration calls keep working while
 * none of them configures anything.
 */
public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() { return INSTANCE; }
    public GrowingIO disable() { return this; }
    public GrowingIO setCS1(String key, String value) { return this; }
    public GrowingIO setCS2(String key, String value) { return this; }
    public GrowingIO setPageGroup(Activity activity, String group) { return this; }
    public GrowingIO setPS1(Activity activity, String value) { return this; }
    public GrowingIO setPS2(Activity activity, String value) { return this; }
    public GrowingIO trackBanner(View banner, List<String> descriptions) { return this; }
    public static void trackWebView(android.webkit.WebView view, android.webkit.WebChromeClient client) {}
    public static void trackX5WebView(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.sdk.WebChromeClient client) {}
}
