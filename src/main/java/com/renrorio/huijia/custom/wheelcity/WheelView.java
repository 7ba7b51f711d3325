package com.renrorio.huijia.custom.wheelcity;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older wheel type the OnWheel*Listener callbacks name; it is view.wheelcity.WheelView.
 */
public class WheelView extends com.renrorio.huijia.view.wheelcity.WheelView {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
