/*
 * Dims the pages of a VerticalViewPager by position and sets only alpha. Positions from -1 to 1
 * get 0.8 and anything farther gets 0.5; for example -0.5 gives 0.8 and 1.5 gives 0.5.
 */
package com.renrorio.huijia.utils;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.renrorio.huijia.view.VerticalViewPager;

public class RotateDownPageTransformer implements VerticalViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            ViewHelper.setAlpha(view,0.5f);
        } else if (position <= 0) {
            ViewHelper.setAlpha(view,0.8f);
        } else if (position <= 1) {
            ViewHelper.setAlpha(view, 0.8f);
        } else {
            ViewHelper.setAlpha(view, 0.5f);
        }
    }
}
