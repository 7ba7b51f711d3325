/*
 * Detects an on-screen navigation bar by comparing the display's real size with the app's usable
 * size, and reads the system's navigation bar height resource.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * 虚拟导航栏(屏幕底部的返回、主页按键)
 */
public class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    /**
     * 屏幕的真实高度大于应用可用高度时，说明底部有导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Either axis counts, because in landscape the bar can sit at the side and reduce the
        // width instead.
        return realSize.y > size.y || realSize.x > size.x;
    }

    /**
     * 系统定义的导航栏高度(px)，没有定义时为0
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the resource is not defined; the value is read whether or
        // not a bar is shown, so pair it with hasNavigationBar.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
