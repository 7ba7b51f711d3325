/*
 * Slides a tip panel in and out by animating this layout's vertical scroll with a Scroller, and
 * can close itself after a countdown. open and close flip the shared state field and start a 500
 * ms scroll between offset viewHeight (content hidden) and 0 (content shown), which computeScroll
 * applies frame by frame. onLayout re-reads the height and reapplies the current state on each
 * layout pass. open(int) also posts a runnable on the Handler that counts down once per second and
 * calls close at zero.
 */
package com.renrorio.huijia.custom;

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

import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;

public class LoginTipDrawerUp extends RelativeLayout {

	protected static final int STATE_OPEN = 1;
	protected static final int STATE_CLOSE = 2;
	private int state = STATE_CLOSE;

	private Scroller mScroller;
	private int viewHeight;

	private Handler mHandler = new Handler();
	private ShowTimeThread showTimeThread;

	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.rl_tip_layout)
	RelativeLayout rlTipLayout;

	public LoginTipDrawerUp(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());

		View view = LayoutInflater.from(context).inflate(R.layout.ui_custom_login_tip_drawerup, null);
		addView(view);

		ButterKnife.bind(this,view);

		tvTip.setTypeface(HJApplication.contentTf);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		viewHeight = getHeight();

		if (state == STATE_OPEN) {
			open();
		} else {
			// close is a no-op while state is already closed, as it is initially, so this
			// visibility change is what hides the panel before the first open.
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

			// viewHeight comes from the last onLayout; before the first layout it is still 0, so
			// the scroll has zero length.
			mScroller.startScroll(0, viewHeight, 0, -viewHeight, 500);
			invalidate();
		}
	}

	public void open(int timerValue) {
		open();

		// Removing the pending countdown keeps a single timer running, so a repeated call restarts
		// the count instead of adding a second one.
		if (showTimeThread != null) {
			mHandler.removeCallbacks(showTimeThread);
		}
		showTimeThread = new ShowTimeThread(timerValue);
		// For example, open(3) runs at 1 s (count 2), 2 s (count 1) and 3 s (count 0, close); any
		// value of 1 or less closes after 1 s.
		mHandler.postDelayed(showTimeThread, 1000);
	}

	public void close() {
		if (state != STATE_CLOSE) {
			state = STATE_CLOSE;

			// rlTipLayout is left VISIBLE here; the content is only scrolled out of view.
			mScroller.startScroll(0, 0, 0, viewHeight, 500);
			invalidate();

			if(showTimeThread != null){
				mHandler.removeCallbacks(showTimeThread);
			}
		}
	}

	public boolean isOpen() {
		return state == STATE_OPEN;
	}

	public void setTipContent(String tipContent) {
		tvTip.setText(tipContent);
	}

	private class ShowTimeThread implements Runnable {
		private int timerValue = 5;

		public ShowTimeThread(int timerValue) {
			this.timerValue = timerValue;
		}

		@Override
		public void run() {
			timerValue--;
			if (timerValue > 0) {
				mHandler.postDelayed(this, 1000);
			} else {

				close();
			}
		}
	}
}
