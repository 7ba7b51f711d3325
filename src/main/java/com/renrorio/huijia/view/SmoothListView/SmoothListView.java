/*
 * Pull-to-refresh and load-more on a ListView. onTouchEvent turns finger movement at the first row
 * into header height and, on release, decides whether a refresh starts. resetHeaderHeight then
 * starts a Scroller whose values computeScroll applies frame by frame. The list is its own scroll
 * listener: it forwards every event to the caller's listener and starts load-more from onScroll or
 * a tap on the footer text. mRefreshing and mLoadingMore block repeat callbacks until stopRefresh
 * and stopLoadMore clear them.
 */
package com.renrorio.huijia.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. Pulling the first row down opens a
 * SmoothListViewHeader (its first header view); released past REFRESH_HEIGHT_DP it stays open and
 * calls onRefresh until stopRefresh. Scrolling to the last row calls onLoadMore (the footer row
 * says it is loading) until stopLoadMore. Both are off until enabled by the caller.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Open height that separates STATE_NORMAL from STATE_READY, and where the header rests while
     * refreshing; 60 dp is 180 px at density 3.
     */
    private static final int REFRESH_HEIGHT_DP = 60;
    private static final int SCROLL_DURATION = 400;
    /** The header opens at 1/1.8 of the finger's travel, which makes the pull feel elastic. */
    private static final float OFFSET_RADIO = 1.8f;

    private final Scroller mScroller;
    private final SmoothListViewHeader mHeaderView;
    private final LinearLayout mFooterView;
    private final TextView mFooterText;
    private final int mRefreshHeight;
    private OnScrollListener mScrollListener;
    private ISmoothListViewListener mListViewListener;
    private float mLastY = -1;
    /**
     * Set by onScrollStateChanged so onScroll can tell a user scroll from the calls made while
     * idle.
     */
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing = false;
    private boolean mEnableLoadMore = false;
    private boolean mLoadingMore = false;
    /**
     * Guards setAdapter so the footer is added only on its first call.
     */
    private boolean mFooterAdded = false;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // super is needed because this class's setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        // Rounded to the nearest pixel; 60 dp at density 1.5 gives 90 px.
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mHeaderView = new SmoothListViewHeader(context);
        // Added in the constructor, before any adapter, so it comes ahead of any header view the
        // caller adds.
        addHeaderView(mHeaderView);

        // A GONE text makes the footer row 0 px high, which is how load-more is hidden.
        mFooterView = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        // Vertical padding is a quarter of the refresh height, for example 22 px each side at 90
        // px.
        mFooterText.setPadding(0, mRefreshHeight / 4, 0, mRefreshHeight / 4);
        mFooterText.setVisibility(GONE);
        mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes through the same guards as scrolling to the end, so it does nothing
                // while a load runs or load-more is off.
                startLoadMore();
            }
        });
    }

    /**
     * The footer is added here, once, so it stays below any footer the caller added before.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * Keeps the caller's listener; the list itself stays registered to drive load-more.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setRefreshEnable(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
        // Every call clears an unfinished load, so the next scroll to the end can call onLoadMore
        // again.
        mLoadingMore = false;
        mFooterText.setText("加载更多");
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderView.setState(SmoothListViewHeader.STATE_NORMAL);
            mHeaderView.setLogingText();
            // With mRefreshing now false, resetHeaderHeight animates the header fully closed.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooterText.setText("加载更多");
        }
    }

    private void startLoadMore() {
        // This check turns the repeated onScroll calls at the end of the list into one onLoadMore
        // call until stopLoadMore.
        if (!mEnableLoadMore || mLoadingMore) return;
        mLoadingMore = true;
        mFooterText.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // The scaled delta is added to the current open height, so pushing back up shrinks the
        // header.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (!mRefreshing) {
            // During a refresh the state stays REFRESHING; otherwise it becomes READY above the
            // refresh height, showing that a release now refreshes.
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mRefreshHeight
                    ? SmoothListViewHeader.STATE_READY : SmoothListViewHeader.STATE_NORMAL);
        }
        // Keeps the list pinned to its first row while the header changes height.
        setSelection(0);
    }

    /**
     * Closes the header, or leaves REFRESH height open while a refresh runs.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        // Nothing to animate when the header is already closed, or when refreshing and open no
        // wider than the refresh height. A refreshing header opened to 150 px returns to 90 px; a
        // non-refreshing one returns to 0.
        if (height == 0 || (mRefreshing && height <= mRefreshHeight)) return;
        int finalHeight = mRefreshing ? mRefreshHeight : 0;
        // Scroller only computes the values; computeScroll applies them, and invalidate starts
        // that cycle.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // Seeds the position when a move arrives without a tracked DOWN.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header opens by 1/1.8 of the movement: 90 px of finger travel adds 50 px.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header reacts only at the first row, and only when already open (so it can
                // shrink) or when the finger moves down.
                if (mEnableRefresh && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                }
                break;
            default:
                // Handles UP, CANCEL and every other action, and clears tracking so the next
                // gesture starts fresh.
                mLastY = -1;
                if (mEnableRefresh && getFirstVisiblePosition() == 0) {
                    // A refresh starts once per release past the threshold; onRefresh is called
                    // before the header settles back to the refresh height.
                    if (!mRefreshing && mHeaderView.getVisibleHeight() > mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderView.setState(SmoothListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The list's own scrolling still runs for each event, alongside the header handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The Scroller's y value is used as the header height, running from the start height
            // to the target.
            mHeaderView.setVisibleHeight(mScroller.getCurrY());
            // Requests another frame, so computeScroll keeps running until the Scroller finishes.
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    private void invokeOnScrolling() {
        // Only a listener that implements OnSmoothScrollListener gets this extra call; a plain
        // OnScrollListener is skipped.
        if (mScrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Reaching the footer while the user scrolls starts load-more.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // totalItemCount includes the header and footer rows; with 20 rows in all, 12 first and 8
        // visible gives 20 >= 20 and starts load-more.
        if (mScrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Also told while the header opens or closes, when the rows do not scroll.
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
