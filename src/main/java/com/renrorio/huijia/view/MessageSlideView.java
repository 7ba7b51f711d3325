package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row that slides left to uncover the delete button at its right end. The row's content view
 * is measured HOLDER_WIDTH_DP wider than the row, so the button (the last HOLDER_WIDTH_DP of the
 * content) starts off screen. A horizontal drag slides it; on release it opens fully when pulled
 * past half of the button, else closes. MessageListViewCompat feeds the row its touch events.
 * OnSlideListener hears 1 when a slide starts, 2 when the row ends open and 0 when it ends shut.
 */
public class MessageSlideView extends LinearLayout {

    public static final int HOLDER_WIDTH_DP = 80;
    /** A drag counts as horizontal while |dx| is over TAN times |dy|. */
    private static final int TAN = 2;

    private final Scroller mScroller;
    private final int mHolderWidth;
    private OnSlideListener mOnSlideListener;
    private int mLastX = 0;
    private int mLastY = 0;

    public MessageSlideView(Context context) {
        this(context, null);
    }

    public MessageSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        mHolderWidth = Math.round(HOLDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setContentView(View view) {
        addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getChildAt(0);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() + mHolderWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * Closes the row if it is open, e.g. when the row is reused for another item.
     */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                if (Math.abs(deltaX) < Math.abs(deltaY) * TAN) {
                    break;
                }
                int newScrollX = Math.max(0, Math.min(getScrollX() - deltaX, mHolderWidth));
                scrollTo(newScrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int open = getScrollX() - mHolderWidth * 0.5 > 0 ? mHolderWidth : 0;
                smoothScrollTo(open);
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, open == 0 ? OnSlideListener.SLIDE_STATUS_OFF
                            : OnSlideListener.SLIDE_STATUS_ON);
                }
                break;
        }
        mLastX = x;
        mLastY = y;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }
}
