/*
 * Converts between dp, sp and pixels using the display metrics of the given Context, and reads the
 * window size in pixels from an Activity's default display.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp、sp与px的换算以及屏幕宽高
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp转px，四舍五入，例如密度3时 dip2px(10) = 30
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The + 0.5f makes the int cast round half up for positive values, e.g. density 2.75 and
        // 10dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounded the same way, e.g. density 3 and 100px gives 33.33 + 0.5, cast to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also includes the user's font size setting, so the result grows when
        // system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 窗口宽度(px)
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the area usable by the app, which can be smaller than the real screen
        // when a navigation bar takes space.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 窗口高度(px)
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
