package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same wrapping row layout as FlowView, under the name the comment and kitchen layouts use.
 */
public class FlowLayout extends FlowView {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
