/*
 * Shows one step of a timeline with lines above and below, built from the same item_logistic_info
 * layout as MyLogisticInfo but with plain setters for the lines, step image, title and time.
 * Unlike MyLogisticInfo, it keeps no preset icon sizes and has no methods to hide the lines.
 * Callers size the image with setStepImageSize.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.R;

public class MyLogisticInfoItem extends LinearLayout {

    private View mStepUpLineView;
    private ImageView mStepIV;
    private View mStepDownLineView;
    private TextView mTitleTV;
    private TextView mTimeTV;

    public MyLogisticInfoItem(Context context) {
        this(context, null);
    }

    public MyLogisticInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_logistic_info, this);
        mStepUpLineView = findViewById(R.id.view_stepup_line);
        mStepIV = (ImageView) findViewById(R.id.iv_step);
        mStepDownLineView = findViewById(R.id.view_stepdown_line);
        mTitleTV = (TextView) findViewById(R.id.tv_title);
        mTimeTV = (TextView) findViewById(R.id.tv_time);
    }

    public void setTitle(String title){
        mTitleTV.setText(title);
    }

    /**
     * Sets text and color together; the one-argument setTitle leaves the current color.
     */
    public void setTitle(String title, int color) {
        mTitleTV.setText(title);
        mTitleTV.setTextColor(color);
    }

    public void setTime(String time){
        mTimeTV.setText(time);
    }

    public void setStepUpLineColor(int color){
        mStepUpLineView.setBackgroundColor(color);
    }

    public void setStepDownLineColor(int color){
        mStepDownLineView.setBackgroundColor(color);
    }

    public void setStepImage(int resId) {
        mStepIV.setImageResource(resId);
    }

    public void setStepImageSize(int width, int height) {
        // Builds new params on each call, with width and height in pixels; any margins, gravity or
        // weight from the XML are not kept.
        LayoutParams lp = new LayoutParams(width, height);
        mStepIV.setLayoutParams(lp);
    }

}
