package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older message screen's slide row; it is view.MessageSlideView, whose OnSlideListener it shares.
 */
public class MessageSlideView extends com.renrorio.huijia.view.MessageSlideView {

    public MessageSlideView(Context context) {
        super(context);
    }

    public MessageSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
