package com.renrorio.huijia.view.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel the OnWheel*Listener callbacks report on. No screen of the app shows a wheel any more,
 * so nothing but its type is used.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
