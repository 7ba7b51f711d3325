package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' wrapping row layout; it is view.FlowView.
 */
public class FlowLayout extends com.renrorio.huijia.view.FlowView {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
