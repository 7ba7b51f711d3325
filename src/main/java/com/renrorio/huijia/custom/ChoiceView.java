package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older detail sections' dish chooser; it is view.ChoiceView, whose listener it shares.
 */
public class ChoiceView extends com.renrorio.huijia.view.ChoiceView {

    public ChoiceView(Context context) {
        super(context);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Back to the plain "- count +" buttons.
     */
    public void defaultStatus() {
        setShoppingStatus(0);
    }
}
