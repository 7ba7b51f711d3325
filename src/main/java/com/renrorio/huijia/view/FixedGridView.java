package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid used as a list header: it is as tall as all its rows and never scrolls by itself.
 */
public class FixedGridView extends GridViewForScrollView {

    public FixedGridView(Context context) {
        super(context);
    }

    public FixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
