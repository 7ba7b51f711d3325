package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older address screen's slide row; it is view.AddressSlideView, whose OnSlideListener it shares.
 */
public class AddressSlideView extends com.renrorio.huijia.view.AddressSlideView {

    public AddressSlideView(Context context) {
        super(context);
    }

    public AddressSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
