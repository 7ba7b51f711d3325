package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older search screen's refresh-and-load-more layout; it is view.RefreshLayout, whose OnLoadListener it shares.
 */
public class RefreshLayout extends com.renrorio.huijia.view.RefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
