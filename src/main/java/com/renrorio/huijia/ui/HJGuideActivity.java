/*
 * Shows a three-page swipeable guide and returns a result code to whichever screen started it.
 * onCreate finds the views, builds one full-screen ImageView per guide picture, hands that list to
 * the pager adapter and then attaches the listeners. As the user swipes, onPageScrolled fades the
 * entry button in on the last page and out on the middle page, and the isShow flag keeps each fade
 * from restarting. Leaving through the entry button reports BACK_TO_SPLASH, while leaving through
 * the back key reports BACK_TO_SPLASH_NO.
 */
package com.renrorio.huijia.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.ui.base.HJBaseActivity;

import java.util.ArrayList;

/**
 * 引导页面
 *
 */
public class HJGuideActivity extends HJBaseActivity{
	/** 回到闪屏页面type */
	private final static int BACK_TO_SPLASH = 1001;
	/**
	 * Result code set when the user leaves with the back key instead of the entry button.
	 */
	private final static int BACK_TO_SPLASH_NO = 1002;
	private ViewPager vpShow;
	private ImageView ivInto;
	private ArrayList mImages;
	/**
	 * True once the entry button has been faded in; onPageScrolled fires many times per drag, so
	 * this flag lets each show or hide animation start only once per change.
	 */
	private boolean isShow = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_guide);
		// The order matters: setAdapter needs both vpShow from init and the list from
		// initGuideImage, and listeners are attached only after the pager has its adapter.
		init();
		initGuideImage();
		setAdapter();
		setListener();
	}
	/**
	 * 初始化控件
	 */
	private void init(){
		vpShow = (ViewPager)findViewById(R.id.i_vp_guide_show);
		ivInto = (ImageView)findViewById(R.id.i_iv_guide_into);
	}
	/**
	 * 给imageView设置引导图片
	 */
	private void initGuideImage(){
		mImages = new ArrayList<>();
		// Three pages, one per drawable; the switch maps index 0, 1 and 2 to the first, second and
		// third guide picture.
		for(int i = 0 ; i < 3;i++){
			ImageView iv = new ImageView(mContext);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			switch (i) {
				case 0 :
					iv.setImageResource(R.drawable.hj_guide1);
					break;
				case 1 :
					iv.setImageResource(R.drawable.hj_guide2);
					break;
				case 2 :
					iv.setImageResource(R.drawable.hj_guide3);
					break;
			}
			mImages.add(iv);
		}
	}
	/**
	 * 设置适配器
	 */
	private void setAdapter(){
		KitchenDetailPicAdapter kAdapter = new KitchenDetailPicAdapter(mImages);
		vpShow.setAdapter(kAdapter);
	}
	/**
	 * 点击监听
	 */
	private void setListener(){
		ivInto.setOnClickListener(this);
		vpShow.setOnPageChangeListener(new GuidePageChangeListener());
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.i_iv_guide_into :
				// Tells the caller the guide was finished through the entry button.
				setResult(BACK_TO_SPLASH);
				finish();
				break;
		}
		super.onClick(v);
	}
	@Override
	public void onBackPressed() {
		setResult(BACK_TO_SPLASH_NO);
		super.onBackPressed();
	}
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int index, float offset, int offsetIndex) {
			// index is the page at the left edge of the current scroll, so 1 means the user is on
			// the middle page or dragging between it and the last one; the button is hidden there.
			if(index == 1){
				float off = 1 - offset;
				if(isShow){
					isShow = false;
					amDismiss(ivInto);
				}
				
			}
			// Page 2 is the last page and nothing follows it, so reaching it fades the entry
			// button in.
			if(index == 2){
				if(!isShow){
					isShow = true;
					amShow(ivInto);
				}
			}
		}

		@Override
		public void onPageSelected(int index) {
			initBottomStatus();
		}
		
	}
	private void initBottomStatus(){
	}
	/**
	 * 隐藏view动画
	 * @param iv ImageView 将要隐藏的ImageView
	 */
	private void amDismiss(final ImageView iv){
		AlphaAnimation am = new AlphaAnimation(1, 0);
		am.setDuration(100);
		am.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// The view is hidden only when the fade ends; without this, the view would show at
				// full opacity again once the alpha animation finished.
				iv.setVisibility(View.INVISIBLE);
			}
		});
		iv.startAnimation(am);
	}
	/**
	 * 设置view渐渐显示的动画
	 * @param iv 将要显示的View
	 */
	private void amShow(final ImageView iv){
		AlphaAnimation am = new AlphaAnimation(0, 1);
		am.setDuration(200);
		am.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				// Made visible at the start because amDismiss may have left it INVISIBLE, and
				// otherwise the 200 ms fade-in could not be seen.
				iv.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				
			}
		});
		iv.startAnimation(am);
	}
}
