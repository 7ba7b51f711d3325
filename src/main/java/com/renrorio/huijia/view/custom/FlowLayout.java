package com.renrorio.huijia.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.renrorio.huijia.view.FlowView;

/**
 * The same wrapping row layout as FlowView, under the name the home list and history layouts use.
 */
public class FlowLayout extends FlowView {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
