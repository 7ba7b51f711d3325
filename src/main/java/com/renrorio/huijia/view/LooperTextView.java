/*
 * Runs a one-line ticker with two stacked TextViews. flipTask moves to the next tip, puts it on
 * tvNext one view-height below, animates both views up, and at the end copies the tip into
 * tvCurrent and resets both positions, so tvCurrent holds the visible tip between flips. flipTask
 * reposts itself; setTipList and onAttachedToWindow remove any pending run before starting one,
 * only for two or more tips, and onDetachedFromWindow stops it.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: every INTERVAL ms the current tip slides up and out while the next one slides
 * in from below, going round the list for as long as the view is attached.
 */
public class LooperTextView extends FrameLayout {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private final TextView tvCurrent;
    private final TextView tvNext;
    private List<String> tipList = new ArrayList<>();
    private int index = 0;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // Wraps round: with three tips, index 2 goes to 0.
            index = (index + 1) % tipList.size();
            tvNext.setText(tipList.get(index));
            // The height is read on each run, so a resized view still slides a full line.
            tvNext.setTranslationY(getHeight());
            tvCurrent.animate().translationY(-getHeight()).setDuration(ANIM_DURATION).start();
            tvNext.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    tvCurrent.setText(tipList.get(index));
                    tvCurrent.setTranslationY(0);
                    tvNext.setTranslationY(getHeight());
                }
            }).start();
            // The next run is queued now, not after the animation; 3000 ms between runs against a
            // 500 ms slide keeps the animations apart.
            postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvCurrent = createTextView(context);
        tvNext = createTextView(context);
    }

    private TextView createTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER_VERTICAL);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void setTipList(List<String> tipList) {
        // The list is kept by reference, not copied, so flipTask reads whatever the caller's list
        // holds.
        this.tipList = tipList;
        index = 0;
        removeCallbacks(flipTask);
        tvCurrent.setText(tipList.isEmpty() ? "" : tipList.get(0));
        tvNext.setText("");
        if (tipList.size() > 1) {
            postDelayed(flipTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(flipTask);
        if (tipList.size() > 1) {
            postDelayed(flipTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flipTask);
    }
}
