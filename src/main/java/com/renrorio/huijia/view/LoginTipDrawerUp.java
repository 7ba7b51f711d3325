/*
 * Shows a tip panel by sliding it into view with a Scroller and hides it by sliding it back out,
 * each over 400 ms. open and close flip a single open/closed state and return early when it
 * already matches, so repeat calls start no new animation. computeScroll applies the Scroller's
 * offset frame by frame. open(seconds) also posts a countdown on mHandler that calls close when it
 * runs out, and close cancels any pending countdown step. The listener hears of opening at once
 * and of closing after the slide time.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.SetTypefaceUtils;

/**
 * 类名称：登录提示动画
 *
 * open
 *   事件: 用户调用open，或 open(秒数) 后按秒倒计时
 *   视图变化：
 *     1. 显示提示
 * close
 *   事件: 用户调用close，倒计时结束后自动close
 *   视图变化：无
 */
public class LoginTipDrawerUp extends RelativeLayout {

    protected static final int STATE_OPEN = 1;
    protected static final int STATE_CLOSE = 2;
    /**
     * Length in ms of each slide, and also the delay before onDrawerClosed fires.
     */
    private static final int drawerAnimTime = 400;

    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.rl_tip_layout)
    RelativeLayout rlTipLayout;

    private int state = STATE_CLOSE;
    private Scroller mScroller;
    /**
     * Scroll distance for both slides; it is 0 until the first layout, so an open before then
     * moves nothing.
     */
    private int viewHeight;
    private OnDrawerStateChangedListener listener;
    private Handler mHandler = new Handler();
    private ShowTimeThread showTimeThread;

    public LoginTipDrawerUp(Context context, AttributeSet attrs) {
        super(context, attrs);


        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        final View view = LayoutInflater.from(context).inflate(R.layout.ui_custom_login_tip_drawerup, null);
        addView(view);
        // Must run before the typeface call, which uses the tvTip filled in here.
        ButterKnife.bind(this, view);
        SetTypefaceUtils.setContentTypeface(this.tvTip);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewHeight = this.getHeight();
        // open and close return early here because state already matches, so layout in effect
        // records the new height and, when closed, hides the panel.
        if (state == STATE_OPEN) {
            open();
        } else {
            rlTipLayout.setVisibility(View.INVISIBLE);
            close();
        }
    }


    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void open() {
        if (state != STATE_OPEN) {
            state = STATE_OPEN;
            rlTipLayout.setVisibility(View.VISIBLE);
            // The scroll offset goes from viewHeight to 0, e.g. 120 px to 0, bringing content that
            // was shifted out of view back into place.
            mScroller.startScroll(0, viewHeight, 0, -viewHeight, drawerAnimTime);
            invalidate();
            if (listener != null) {
                listener.onDrawerOpen();
            }
        }
    }

    public void open(int timerValue) {
        open();
        // Replaces any running countdown, so a second open(n) restarts the count even if the panel
        // is already open.
        if (showTimeThread != null)
            mHandler.removeCallbacks(showTimeThread);
        showTimeThread = new ShowTimeThread(timerValue);
        mHandler.postDelayed(showTimeThread, 1000);
    }

    public void close() {
        if (state != STATE_CLOSE) {
            state = STATE_CLOSE;
            mScroller.startScroll(0, 0, 0, viewHeight, drawerAnimTime);
            invalidate();
            if (listener != null) {
                // Delayed by drawerAnimTime so the callback comes once the 400 ms slide has ended.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDrawerClosed();
                    }
                }, drawerAnimTime);
            }

            if (showTimeThread != null)
                mHandler.removeCallbacks(showTimeThread);
        }
    }


    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    public void setTipContent(String tip) {
        this.tvTip.setText(tip);
    }


    public interface OnDrawerStateChangedListener {
        void onDrawerOpen();

        void onDrawerClosed();
    }

    public void setListener(OnDrawerStateChangedListener listener) {
        this.listener = listener;
    }

    private class ShowTimeThread implements Runnable {
        private int timerValue = 5;

        public ShowTimeThread(int timerValue) {
            this.timerValue = timerValue;
        }

        @Override
        public void run() {
            // With open(3) this runs after 1, 2 and 3 seconds, leaving 2, 1 and 0, so close comes
            // 3 seconds after open; a value of 1 or less closes after 1 second.
            timerValue--;
            if (timerValue > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                close();
            }
        }
    }
}
