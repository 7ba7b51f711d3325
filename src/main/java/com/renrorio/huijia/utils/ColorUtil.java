/*
 * Blends two color resources with ArgbEvaluator, which interpolates each ARGB channel separately,
 * so a fraction of 0.5 gives a color roughly halfway between them.
 */
package com.renrorio.huijia.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 颜色渐变
 */
public class ColorUtil {

    private ColorUtil() {
    }

    /**
     * 两个颜色资源之间按比例取色，fraction为0时是开始颜色，1时是结束颜色
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorRes, int endColorRes) {
        int startColor = context.getResources().getColor(startColorRes);
        int endColor = context.getResources().getColor(endColorRes);
        // The evaluator returns an Object, which is unboxed here to the packed int color.
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }
}
