package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

/**
 * One row of round avatars of the users who also want a dish, overlapping like a pile. Each avatar
 * is as tall as the row and starts spWidth dp after the previous one; avatars that would pass the
 * right edge are left out. flag true puts the first avatar on top of the pile, false the last.
 */
public class PriseLayout extends ViewGroup {

    private int spWidth = 20;
    private boolean flag = false;

    public PriseLayout(Context context) {
        this(context, null);
    }

    public PriseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        invalidate();
    }

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
        requestLayout();
    }

    public void setUrls(List<UserLeaveMsg.ImageBean> urls) {
        removeAllViews();
        for (UserLeaveMsg.ImageBean bean : urls) {
            CircularImageView avatar = new CircularImageView(getContext());
            ImageLoaderUtils.mImageLoader.displayImage(bean.avatar_url, avatar, ImageLoaderUtils.mUserSmallOptions);
            addView(avatar);
        }
    }

    private int step() {
        return Math.round(spWidth * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int count = getChildCount();
        int width = count == 0 ? 0 : (count - 1) * step() + size;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            boolean fits = left + size <= right;
            child.setVisibility(fits ? VISIBLE : INVISIBLE);
            child.layout(left, getPaddingTop(), left + size, getPaddingTop() + size);
            left += step();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return flag ? childCount - 1 - i : i;
    }
}
