/*
 * TextView that applies the content typeface and draws its text struck through; all three
 * constructors chain to the three-argument one, which calls init.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrorio.huijia.utils.SetTypefaceUtils;

public class WithBottomLineTextView extends TextView {

    public WithBottomLineTextView(Context context) {
        this(context, null);
    }

    public WithBottomLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithBottomLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        SetTypefaceUtils.setContentTypeface(this);
        TextPaint tp = getPaint();
        // setFlags replaces every paint flag with the strike-through one, so anti-aliasing has to
        // be switched back on after it.
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tp.setAntiAlias(true);
    }


}
