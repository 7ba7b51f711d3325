// Stand-in for sunfusheng's com.sunfusheng.marqueeview.MarqueeView: a ViewFlipper showing a notice
// line; startWithText shows the text on one line (the real view also scrolls long text).
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void startWithText(String notice) {
        TextView text = new TextView(getContext());
        text.setText(notice);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();
        addView(text);
    }
}
