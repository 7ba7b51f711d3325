package com.renrorio.huijia.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom indicator dots in step with the selected image.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HJViewPagerImageActivity activity;
    final String[] urls;

    PageChangeListener(HJViewPagerImageActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // With one image there are no dots to update. Otherwise circleContainer must hold at least
        // urls.length children, one per image.
        if (urls.length > 1) { // 多余1张图时才设置ViewPageIndicator
            for (int i = 0; i < urls.length; i++) {
                // Every dot is disabled and only the one at the selected index is re-enabled, so
                // exactly one is lit.
                activity.circleContainer.getChildAt(i).setEnabled(false);
                if (i == index) {
                    activity.circleContainer.getChildAt(i).setEnabled(true);
                }
            }
        }
    }
}
