/*
 * Pull-to-zoom behaviour for a ScrollView. The constructor installs a vertical LinearLayout as the
 * only real child, and every addView override redirects inflated children into it, so the header
 * and content accessors can find them by index. onLayout records the header's resting height, the
 * touch methods detect a downward pull at the top and grow the header from it, and on release an
 * animator restores the height. onScrollChanged shifts the pager for parallax and forwards offsets
 * to the listener.
 */
package com.renrorio.huijia.view.PullToZoomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with a picture header that grows when the page is pulled down at its top and springs
 * back on release. Its XML children are stacked in a column: the first is the header, a
 * FrameLayout whose first child is the zoomed ViewPager; the second is the content. With parallax
 * the pictures scroll away at half speed.
 */
public class PullToZoomScrollView extends ScrollView {

    /** The header grows by half the finger's travel. */
    private static final float FRICTION = 2.0f;

    /**
     * The ScrollView's only direct child; every child added later ends up here, the header at
     * index 0 and the content at 1.
     */
    private final LinearLayout mRootContainer;
    /**
     * Minimum travel in pixels before a move counts as a pull, taken from the platform's touch
     * slop.
     */
    private final int mTouchSlop;
    /**
     * Resting header height. 0 means not yet known, and zoom stays off until onLayout or
     * setHeaderLayoutParams sets it.
     */
    private int mHeaderHeight = 0;
    private boolean isZoomEnabled = true;
    private boolean isParallax = true;
    /**
     * True from the move that starts a pull until the finger lifts or the gesture is cancelled;
     * every ACTION_DOWN also clears it.
     */
    private boolean isZooming = false;
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Y where the pull was recognised; growth is measured from here, so the slop distance is not
     * added to the header.
     */
    private float mInitialMotionY;
    private OnScrollViewChangedListener mOnScrollListener;

    public PullToZoomScrollView(Context context) {
        this(context, null);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        // super.addView is needed because this class's own addView overrides would route the
        // container into itself.
        super.addView(mRootContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child) {
        mRootContainer.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        mRootContainer.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        mRootContainer.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        mRootContainer.addView(child, index, params);
    }

    public FrameLayout getHeaderView() {
        // Depends on XML order: the first child must be a FrameLayout, or the cast fails.
        return (FrameLayout) mRootContainer.getChildAt(0);
    }

    public ViewPager getZoomView() {
        return (ViewPager) getHeaderView().getChildAt(0);
    }

    public View getContentView() {
        return mRootContainer.getChildAt(1);
    }

    public View getPullRootView() {
        return this;
    }

    /**
     * Its height is the height the header springs back to.
     */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        getHeaderView().setLayoutParams(layoutParams);
        // Only a positive pixel height enables zoom; MATCH_PARENT (-1) or WRAP_CONTENT (-2) is
        // stored as is, and startZoomIfPulled then does not start a pull.
        mHeaderHeight = layoutParams.height;
    }

    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setZoomEnabled(boolean isZoomEnabled) {
        this.isZoomEnabled = isZoomEnabled;
    }

    public void setOnScrollListener(OnScrollViewChangedListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Read only while no height is known, so a header stretched by a pull is not taken as the
        // new resting height.
        if (mHeaderHeight == 0 && mRootContainer.getChildCount() > 0) {
            mHeaderHeight = getHeaderView().getHeight();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isParallax && mRootContainer.getChildCount() > 0 && t <= mHeaderHeight) {
            // Moving the pager down by half the scroll makes the pictures leave at half speed; at
            // t = 200 px it sits 100 px lower. Past the header height the last offset is left in
            // place.
            getZoomView().setTranslationY(t / 2f);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * A pull counts once the page is at its top and the finger has moved down more than the touch
     * slop, and more down than sideways (a sideways move belongs to the pictures' pager).
     */
    private boolean startZoomIfPulled(MotionEvent ev) {
        // All four checks must hold; at any scroll offset other than 0 the touch is left to normal
        // scrolling.
        if (!isZooming && isZoomEnabled && mHeaderHeight > 0 && getScrollY() == 0) {
            float dy = ev.getY() - mLastMotionY;
            // dy is measured from the DOWN point. With a 16 px slop, 20 px down and 5 px sideways
            // starts a pull; 20 px down and 30 px sideways does not.
            if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mLastMotionX)) {
                isZooming = true;
                mInitialMotionY = ev.getY();
            }
        }
        return isZooming;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // DOWN is recorded here as well as in onTouchEvent because a child may consume the
            // gesture, and then only this method sees it.
            mLastMotionX = ev.getX();
            mLastMotionY = ev.getY();
            isZooming = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startZoomIfPulled(ev)) {
            // Returning true takes the rest of the gesture from the child, so later moves arrive
            // in onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                isZooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startZoomIfPulled(ev)) {
                    // The header grows from its resting height by half the distance since
                    // mInitialMotionY: 120 px of finger travel on a 300 px header gives 360 px.
                    // Moving back above the start point clamps to the resting height.
                    setHeaderHeight(mHeaderHeight + (int) Math.max(0, (ev.getY() - mInitialMotionY) / FRICTION));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isZooming) {
                    isZooming = false;
                    // Animates from the current stretched height back to the resting one over 200
                    // ms, for example from 360 to 300 px.
                    ValueAnimator back = ValueAnimator.ofInt(getHeaderView().getHeight(), mHeaderHeight).setDuration(200);
                    back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setHeaderHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    back.start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = getHeaderView().getLayoutParams();
        lp.height = height;
        // Setting the params requests a new layout, which is what makes each height step visible.
        getHeaderView().setLayoutParams(lp);
    }

    public interface OnScrollViewChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
