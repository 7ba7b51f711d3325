// Stand-in for Taobao ACCS (Alibaba push channel) com.taobao.accs.ACCSManager: only its static
// application Context, which the real SDK set when it started; here it is the running Application.
package com.taobao.accs;

import android.app.ActivityThread;
import android.content.Context;

public class ACCSManager {
    public static Context mContext = ActivityThread.currentApplication();
}
