/*
 * Handles taps on notifications from the system-level push channel: onCreate runs the superclass
 * setup, then starts the splash screen and finishes itself. The opened callback only logs the
 * title, summary and extra map.
 */
package com.renrorio.huijia.control.push;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MiPushSystemNotificationActivity;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ui.activity.SplashActivity;

import java.util.Map;

public class MiPushActivity extends MiPushSystemNotificationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onMiPushSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Logger.e("OnMiPushSysNoticeOpened", "title: " + title + ", content: " + summary + ", extMap: " + extMap);
    }
}
