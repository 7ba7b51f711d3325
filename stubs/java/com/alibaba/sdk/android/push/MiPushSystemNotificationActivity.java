// Stand-in for Alibaba cloud push com.alibaba.sdk.android.push.MiPushSystemNotificationActivity: the
// Activity a vendor (Xiaomi etc.) system notification opens. No vendor channel exists here, so
// nothing calls onMiPushSysNoticeOpened; the subclass's own onCreate runs as usual.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import java.util.Map;

public abstract class MiPushSystemNotificationActivity extends Activity {
    protected abstract void onMiPushSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
