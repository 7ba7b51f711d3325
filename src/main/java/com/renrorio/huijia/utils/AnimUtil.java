/*
 * Static helpers that start property animations on a view by property name: fade in or out with a
 * caller-given duration, a combined horizontal slide and fade, and a 180-degree arrow turn. Each
 * starts at once from its stated start value, so the view jumps there first; none changes
 * visibility or restores values afterwards.
 */
package com.renrorio.huijia.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 属性动画：淡入淡出、平移、箭头旋转
 */
public class AnimUtil {

    private static final int ARROW_DURATION = 200;

    private AnimUtil() {
    }

    public static void amAlphaShowView(View view, int duration) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration).start();
    }

    public static void amAlphaHideView(View view, int duration) {
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(duration).start();
    }

    /**
     * 水平平移的同时改变透明度，两个动画一起开始，返回已经开始的动画
     */
    public static AnimatorSet objectAnimTranslationXWithAlpha(View view, float fromX, float toX,
                                                              float fromAlpha, float toAlpha, int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // translationX is an offset from the laid-out position, so fromX 0 to toX -100 slides the
        // view 100 px left.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", fromX, toX),
                ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
        animatorSet.setDuration(duration);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 箭头转到朝上(旋转180度)
     */
    public static void rotateArrowUpAnimation(View view) {
        ObjectAnimator.ofFloat(view, "rotation", 0f, 180f).setDuration(ARROW_DURATION).start();
    }

    /**
     * 箭头转回朝下
     */
    public static void rotateArrowDownAnimation(View view) {
        // Always starts at 180, so it undoes rotateArrowUpAnimation.
        ObjectAnimator.ofFloat(view, "rotation", 180f, 0f).setDuration(ARROW_DURATION).start();
    }
}
