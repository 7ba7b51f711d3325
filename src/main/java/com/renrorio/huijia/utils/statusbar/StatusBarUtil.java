/*
 * Reads the platform's status_bar_height dimension in pixels.
 */
package com.renrorio.huijia.utils.statusbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 状态栏
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 系统定义的状态栏高度(px)，没有定义时为0
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, hence the guard.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
