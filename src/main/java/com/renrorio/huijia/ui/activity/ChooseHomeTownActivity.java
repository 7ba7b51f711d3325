/*
 * Hosts GetHomeTownFragment for choosing a hometown, plus a floating next-step button that slides
 * in and out. onCreate asks SettingControl for the user's preference details.
 * getPreDetailsCallBack stores them and posts a sticky refresh event, and getPreferencesDetils
 * hands them out. Tapping the next-step button calls the fragment's submitData, and showNextStep
 * animates the button's bottom margin.
 */
package com.renrorio.huijia.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SettingControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.GetHomeTownFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StewardUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @name ChooseHomeTownActivity
 * @description 选择家乡页
 */
public class ChooseHomeTownActivity extends BaseActivity<SettingControl> {

	private RelativeLayout.LayoutParams mFabLP;
	private ImageView ivNextStep;
	private GetHomeTownFragment mFragment;

	private StewardUserPreferencesDetails mPreferencesDetils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_hometown);
		initStatusBar();
		// The request goes out before initView creates the fragment.
		mControl.getPreferencesDetails();

		initView();
	}

	private void initView() {
		ivNextStep = (ImageView) findViewById(R.id.iv_next_step);
		mFabLP = (RelativeLayout.LayoutParams) ivNextStep.getLayoutParams();
		// The assignment inside replace keeps mFragment pointing at the added instance. commit is
		// asynchronous, so the fragment is not yet attached when setUserVisibleHint runs.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_content,
						mFragment = GetHomeTownFragment.newInstance(true))
				.commit();
		mFragment.setUserVisibleHint(true);
		// Only the next-step view is given this listener.
		ivNextStep.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_next_step:
			mFragment.submitData();
			break;
		default:
			break;
		}
	}

	/**
	 * @name showNextStep
	 * @description 控制下一步小手的显示和隐藏
	 * @param isShow
	 *            是否显示
	 */
	public void showNextStep(boolean isShow) {
		// 根据当前下一步小手的 bottomMargin 判断是否需要执行动画
		final int marginBottom = ((RelativeLayout.LayoutParams) ivNextStep
				.getLayoutParams()).bottomMargin;
		// Animates only when the button is not already on the target side: showing requires a
		// margin of 0 or more, and hiding requires 0 or less. For example, a margin of -100 with
		// isShow true is skipped.
		if ((isShow && marginBottom >= 0) || (!isShow && marginBottom <= 0)) {
			// With 72dp at density 2, mDp is 144 px, so showing animates the bottom margin from
			// 144 to -201 (the truncated -201.6) over 500 ms. Hiding runs the reverse.
			int mDp = DensityUtil.dip2px(this, 72);
			int startValue, endValue;
			if (isShow) {
				// 显示
				startValue = mDp;
				endValue = (int) (-mDp * 1.4);
			} else {
				// 隐藏
				startValue = (int) (-mDp * 1.4);
				endValue = mDp;
			}
			ValueAnimator mShowFabValueAnimator = ValueAnimator.ofInt(
					startValue, endValue).setDuration(500);
			mShowFabValueAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							int marginBottom = ((Integer) animation
									.getAnimatedValue()).intValue();
							// Each frame sets left and top to 0 and right to 45dp, so only the
							// bottom margin varies.
							mFabLP.setMargins(
									0,
									0,
									DensityUtil.dip2px(ChooseHomeTownActivity.this,45),
									marginBottom);
							ivNextStep.setLayoutParams(mFabLP);
						}
					});
			mShowFabValueAnimator.start();
		}
	}

	public StewardUserPreferencesDetails getPreferencesDetils() {
		return mPreferencesDetils;
	}

	public void getPreDetailsCallBack() {
		BaseTypeEntity<StewardUserPreferencesDetails> baseMessage = (BaseTypeEntity<StewardUserPreferencesDetails>) mModel
				.get("PreferencesDetails");
		// The details are kept only when a result exists, dealBaseMessage returns false and not
		// every field is empty.
		if (baseMessage != null && !StewardUtil.dealBaseMessage(this, baseMessage)) {
			StewardUserPreferencesDetails preferencesDetails = baseMessage.data;
			if (preferencesDetails != null && !preferencesDetails.isAllEmpty()) {
				mPreferencesDetils = preferencesDetails;

				// A sticky post stays on the bus, so a subscriber that registers after this point
				// still receives the event.
				EventBus.getDefault().postSticky(
						new EventEntity("TYPE_REFRESH_CHECKED_LIST"));

			}
		}
	}

}
