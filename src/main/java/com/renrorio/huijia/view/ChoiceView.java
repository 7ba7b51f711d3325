package com.renrorio.huijia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.R;

/**
 * The "- count +" chooser on a dish row. With count 0 only "+" shows. "+" stops at the limit
 * (stock); every change is reported to OnChoiceViewClickListener with the new count. Instead of
 * the buttons it can show a text: a stock notice (setKitchenInfoTextView), sold out or
 * tomorrow-only; setCount switches back to the buttons.
 * Shopping status: 0 normal, 1 locked (buttons shown but dead), 2 sold out today, 3 sold out
 * tomorrow, 4 tomorrow only.
 */
public class ChoiceView extends LinearLayout implements View.OnClickListener {

    private final ImageView ivCut;
    private final TextView tvCount;
    private final ImageView ivAdd;
    private final TextView tvInfo;
    private int count = 0;
    private int limit = Integer.MAX_VALUE;
    private boolean locked = false;
    private boolean excuteDismissAnim = true;
    private OnChoiceViewClickListener onChoiceViewClickListener;

    public ChoiceView(Context context) {
        this(context, null);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_choice, this);
        ivCut = (ImageView) findViewById(R.id.iv_cut);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        tvInfo = (TextView) findViewById(R.id.tv_tip);
        ivCut.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        showCounter();
    }

    public void setOnChoiceViewClickListener(OnChoiceViewClickListener listener) {
        onChoiceViewClickListener = listener;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        showCounter();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * false: "-" disappears at once when the count drops to 0 (used in the cart list, whose row
     * goes away anyway).
     */
    public void setExcuteDismissAnim(boolean excuteDismissAnim) {
        this.excuteDismissAnim = excuteDismissAnim;
    }

    /**
     * Shows the buttons with at least 1, after the caller has added the first portion itself.
     */
    public void showChoiceViewCount() {
        setCount(Math.max(count, 1));
    }

    public void setKitchenInfoTextView(String text) {
        showInfo(text);
    }

    public void setSellOutStatus() {
        showInfo("已售罄");
    }

    public void setOrderTomorrowStatus() {
        showInfo("只能预订明天");
    }

    public void setShoppingStatus(int status) {
        locked = status == 1;
        if (status == 2 || status == 3) {
            setSellOutStatus();
        } else if (status == 4) {
            setOrderTomorrowStatus();
        } else {
            showCounter();
        }
    }

    private void showInfo(String text) {
        tvInfo.setText(text);
        tvInfo.setVisibility(VISIBLE);
        ivCut.setVisibility(GONE);
        tvCount.setVisibility(GONE);
        ivAdd.setVisibility(GONE);
    }

    private void showCounter() {
        tvInfo.setVisibility(GONE);
        ivAdd.setVisibility(VISIBLE);
        ivAdd.setAlpha(locked ? 0.5f : 1f);
        ivCut.setAlpha(1f);
        ivCut.setTranslationX(0);
        tvCount.setText(String.valueOf(count));
        ivCut.setVisibility(count > 0 ? VISIBLE : GONE);
        tvCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (locked) return;
        if (v == ivAdd) {
            if (count >= limit) return;
            count++;
            showCounter();
            if (onChoiceViewClickListener != null) onChoiceViewClickListener.onChoiceViewCount(true, count);
        } else if (v == ivCut && count > 0) {
            count--;
            if (count == 0 && excuteDismissAnim) {
                dismissCut();
            } else {
                showCounter();
            }
            if (onChoiceViewClickListener != null) onChoiceViewClickListener.onChoiceViewCount(false, count);
        }
    }

    /**
     * "-" slides under "+" and fades out, then the counter is redrawn for count 0.
     */
    private void dismissCut() {
        tvCount.setVisibility(GONE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivCut, "translationX", 0, ivAdd.getLeft() - ivCut.getLeft());
        anim.setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showCounter();
            }
        });
        ObjectAnimator.ofFloat(ivCut, "alpha", 1, 0).setDuration(200).start();
        anim.start();
    }

    public interface OnChoiceViewClickListener {
        void onChoiceViewCount(boolean isPlus, int count);
    }
}
