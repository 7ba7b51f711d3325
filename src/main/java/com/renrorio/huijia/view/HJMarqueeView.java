package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Notice bar for a long text: the text is cut into pieces that each fit one line of the bar, and
 * the pieces roll upwards one after another, every INTERVAL ms.
 */
public class HJMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public HJMarqueeView(Context context) {
        this(context, null);
    }

    public HJMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    /**
     * The bar must be laid out to know its width; before that the split waits for the next layout.
     */
    public void startWithText(final String text) {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    startWithText(text);
                }
            });
            return;
        }
        stopFlipping();
        removeAllViews();
        if (text == null || text.length() == 0) return;
        TextView probe = createTextView("");
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        int start = 0;
        while (start < text.length()) {
            int count = Math.max(1, probe.getPaint().breakText(text, start, text.length(), true, width, null));
            addView(createTextView(text.substring(start, start + count)));
            start += count;
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine();
        tv.setText(text);
        return tv;
    }
}
