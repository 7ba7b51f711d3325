package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Address row that slides open to show its delete button; same behaviour as MessageSlideView.
 */
public class AddressSlideView extends MessageSlideView {

    public AddressSlideView(Context context) {
        super(context);
    }

    public AddressSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
