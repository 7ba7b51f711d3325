/*
 * A subclass with no behaviour of its own; its constructors forward to the view-package list, for
 * use from code or from layout XML.
 */
package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' full-height list; it is view.ListViewForScrollView.
 */
public class ListViewForScrollView extends com.renrorio.huijia.view.ListViewForScrollView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
