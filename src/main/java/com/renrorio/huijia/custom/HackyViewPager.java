package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older photo viewer's pager; it is view.HackyViewPager.
 */
public class HackyViewPager extends com.renrorio.huijia.view.HackyViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
