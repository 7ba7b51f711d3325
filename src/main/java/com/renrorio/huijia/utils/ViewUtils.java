/*
 * Fades a view by changing only its background drawable's alpha, so children such as title-bar
 * buttons and text stay opaque; all three public methods go through one private setter.
 */
package com.renrorio.huijia.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 标题栏随滑动渐变：只改变背景的透明度，标题栏上的按钮和文字不变
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static void setViewTransparent(View view) {
        setBackgroundAlpha(view, 0);
    }

    public static void setViewNotTransparent(View view) {
        setBackgroundAlpha(view, 255);
    }

    /**
     * scale从0(透明)到1(不透明)，例如0.5时背景半透明
     */
    public static void setViewTransScale(float scale, View view) {
        // Clamping keeps out-of-range scroll ratios valid: 1.4 gives 255, -0.2 gives 0, and 0.5
        // gives 127 because the cast truncates 127.5.
        setBackgroundAlpha(view, (int) (Math.max(0f, Math.min(1f, scale)) * 255));
    }

    private static void setBackgroundAlpha(View view, int alpha) {
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate() gives this view its own drawable state, so other drawables loaded from the
            // same resource keep their alpha; a view without a background is skipped.
            background.mutate().setAlpha(alpha);
        }
    }
}
