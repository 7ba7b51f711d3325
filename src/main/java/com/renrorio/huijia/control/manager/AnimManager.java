/*
 * Plays short alpha fades on an ImageView: one fades it out over 100 ms and hides it, the other
 * shows it and fades it in over 200 ms. Visibility is changed from the animation listeners, so the
 * view's state follows the fade's start or end.
 */
package com.renrorio.huijia.control.manager;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimManager {

    public static void guideBtnDismiss(final ImageView iv) {
        // Fades from opaque to transparent. No fill-after is set, so the view would return to full
        // alpha when the fade ends; hiding it in onAnimationEnd keeps it invisible instead.
        AlphaAnimation am = new AlphaAnimation(1.0f, 0.0f);
        am.setDuration(100);
        am.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE, so the button keeps its layout space.
                iv.setVisibility(View.INVISIBLE);
            }
        });
        iv.startAnimation(am);
    }

    public static void guideBtnShow(final ImageView iv) {
        AlphaAnimation am = new AlphaAnimation(0.0f, 1.0f);
        am.setDuration(200);
        am.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible as the fade starts, so a view that was invisible can be seen fading
                // in from zero.
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        iv.startAnimation(am);
    }
}
