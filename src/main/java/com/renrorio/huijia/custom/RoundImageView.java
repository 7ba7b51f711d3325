package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' round avatar; it is view.RoundImageView.
 */
public class RoundImageView extends com.renrorio.huijia.view.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
