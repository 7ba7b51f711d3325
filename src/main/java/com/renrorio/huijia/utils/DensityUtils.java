package com.renrorio.huijia.utils;

import android.content.Context;

/**
 * Older name of DensityUtil, kept for the screens that still use it.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
