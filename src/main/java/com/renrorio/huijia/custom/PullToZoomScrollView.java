package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older detail screens' pull-to-zoom page; it is view.PullToZoomScrollView, whose OnScrollViewChangedListener it shares.
 */
public class PullToZoomScrollView extends com.renrorio.huijia.view.PullToZoomScrollView {

    public PullToZoomScrollView(Context context) {
        super(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
