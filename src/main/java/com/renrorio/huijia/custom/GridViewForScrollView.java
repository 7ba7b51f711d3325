/*
 * Adds no behaviour to the view-package grid; the two constructors allow creation from code or
 * inflation from layout XML with attributes.
 */
package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' full-height grid; it is view.GridViewForScrollView.
 */
public class GridViewForScrollView extends com.renrorio.huijia.view.GridViewForScrollView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
