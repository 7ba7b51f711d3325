/*
 * Draws one step of a timeline: a line above, a step icon, a line below, a title and a time, each
 * set by the caller per row. Two layout params for the icon are built once, copied from its
 * inflated params and resized to 8 dp and 29 dp squares. setStepIcon picks between them, and
 * setStepIconUrl always uses the 29 dp one. Images given by URL go through the loader taken from
 * ImageLoaderUtils at construction.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class MyLogisticInfo extends LinearLayout {

    private View viewStepUpLine;
    private ImageView ivStep;
    private View viewStepDownLine;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageLoader mImageLoader;

    /**
     * Reused on every call, so the icon switches size without allocating new params.
     */
    private LayoutParams mStepIconLp8,mStepIconLp29;

    public static final int COLOR_RED = Color.parseColor("#ea4d45");
    public static final int COLOR_GRAY = Color.parseColor("#f2f3f4");

    public MyLogisticInfo(Context context) {
        this(context,null);
    }

    public MyLogisticInfo(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

	public MyLogisticInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_logistic_info, this);
        viewStepUpLine = findViewById(R.id.view_stepup_line);
        ivStep = (ImageView) findViewById(R.id.iv_step);
        viewStepDownLine = findViewById(R.id.view_stepdown_line);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);

        // Read once here, so a loader assigned to ImageLoaderUtils later is not seen by this view.
        mImageLoader = ImageLoaderUtils.mImageLoader;
        mStepIconLp8 = new LayoutParams(ivStep.getLayoutParams());
        mStepIconLp29 = new LayoutParams(ivStep.getLayoutParams());
        mStepIconLp29.height = mStepIconLp29.width = DensityUtil.dip2px(getContext(),29);
        mStepIconLp8.height = mStepIconLp8.width = DensityUtil.dip2px(getContext(),8);
    }

    public void hideUpLine(boolean hide){
        // INVISIBLE rather than GONE, so the line still takes up its space in the layout.
        viewStepUpLine.setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    public void hideDownLine(boolean hide){
        viewStepDownLine.setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    public void setUpLineColor(int color){
        viewStepUpLine.setBackgroundColor(color);
    }

    public void setDownLineColor(int color){
        viewStepDownLine.setBackgroundColor(color);
    }

    public void setStepIcon(int resId, boolean big){
        ivStep.setImageResource(resId);
        // true gives the 29 dp square and false the 8 dp one.
        ivStep.setLayoutParams(big ? mStepIconLp29 : mStepIconLp8);
    }

    public void setStepIconUrl(String stepIconUrl){
        mImageLoader.displayImage(stepIconUrl, ivStep, ImageLoaderUtils.noFlashOptions);
        ivStep.setLayoutParams(mStepIconLp29);
    }


    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTime(String time){
        tvTime.setText(time);
    }

}
