package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Centred spinner with a tip line below it, shown in place of content that is still loading.
 */
public class LoadingLayout extends LinearLayout {

    private final TextView tvTip;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        tvTip = new TextView(context);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setText("加载中...");
        addView(tvTip);
    }

    public void setLoadingTip(String tip) {
        tvTip.setText(tip);
    }
}
