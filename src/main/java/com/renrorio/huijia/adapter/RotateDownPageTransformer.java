/*
 * Fades pages of a VerticalViewPager by their offset. Pages within one page of the current one get
 * alpha 0.8, and pages further away get 0.5, so position 1.5 gives 0.5.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.renrorio.huijia.view.VerticalViewPager;

public class RotateDownPageTransformer implements VerticalViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            ViewHelper.setAlpha(view, 0.5f);

        } else if (position <= 0) {
            ViewHelper.setAlpha(view, 0.8f);

        } else if (position <= 1) {
            ViewHelper.setAlpha(view, 0.8f);

        } else {
            ViewHelper.setAlpha(view, 0.5f);
        }
    }
}
