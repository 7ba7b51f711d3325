/*
 * Static helpers that dismiss or show views with 300 ms property animations. Both dismiss helpers
 * attach an end listener that sets the view GONE and then resets what was animated (alpha back to
 * 1, or both scales back to 1), so a later setVisibility(VISIBLE) shows the view whole without a
 * further animation. rotateScaleShowAnimation does not touch visibility, so the caller makes the
 * view visible before calling it.
 */
package com.renrorio.huijia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 提示和标签的消失动画，"明日"标签的旋转缩放动画
 */
public class AnimUtils {

    private static final int DURATION = 300;

    private AnimUtils() {
    }

    /**
     * 淡出后隐藏(GONE)
     */
    public static void amAlphaHideView(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE comes before the alpha reset so the view never flashes back; onAnimationEnd
                // also runs when the animator is cancelled.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
        animator.start();
    }

    /**
     * 底部标签淡出后隐藏
     */
    public static void amAlphaHideTag(View view) {
        amAlphaHideView(view);
    }

    /**
     * 旋转一周的同时从0放大到原大小
     */
    public static void rotateScaleShowAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // Scales start at 0, so the view grows from a point while turning once.
        set.playTogether(ObjectAnimator.ofFloat(view, "rotation", 0f, 360f),
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
        set.setDuration(DURATION);
        set.start();
    }

    /**
     * 旋转一周的同时缩小到0，结束后隐藏(GONE)并恢复大小
     */
    public static void rotateScaleDismissAnimation(final View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "rotation", 0f, 360f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        set.start();
    }
}
