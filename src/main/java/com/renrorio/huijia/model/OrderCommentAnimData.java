/*
 * Bundles two LinearLayouts, a View, an ObservableScrollView, a top margin, a time value and a
 * scroll flag. The constructor fixes all of them and they are only read back afterwards. isAnimEnd
 * alone has a setter and starts false.
 */
package com.renrorio.huijia.model;

import android.view.View;
import android.widget.LinearLayout;

import com.renrorio.huijia.view.ObservableScrollView;

public class OrderCommentAnimData {
	private LinearLayout llTag;
	private View transView;
	private int topMargin;
	private int nowTime;
	private boolean mDishCanScroll;
	private ObservableScrollView svScroll;
	private LinearLayout llFoodTitle;
	private boolean isAnimEnd;

	/**
	 * isAnimEnd is not a constructor argument, so a new instance reports false until
	 * setAnimEnd(true) is called.
	 */
	public OrderCommentAnimData(LinearLayout llTag, View transView, int topMargin, int nowTime, boolean mDishCanScroll, ObservableScrollView svScroll, LinearLayout llFoodTitle) {
		this.llTag = llTag;
		this.transView = transView;
		this.topMargin = topMargin;
		this.nowTime = nowTime;
		this.mDishCanScroll = mDishCanScroll;
		this.svScroll = svScroll;
		this.llFoodTitle = llFoodTitle;
	}

	public LinearLayout getLlTag() {
		return llTag;
	}

	public View getTransView() {
		return transView;
	}

	public int getTopMargin() {
		return topMargin;
	}

	public int getNowTime() {
		return nowTime;
	}

	/**
	 * Getter named after the mDishCanScroll field; it returns the value given to the constructor,
	 * which cannot change later.
	 */
	public boolean ismDishCanScroll() {
		return mDishCanScroll;
	}

	public ObservableScrollView getSvScroll() {
		return svScroll;
	}

	public LinearLayout getLlFoodTitle() {
		return llFoodTitle;
	}

	public boolean isAnimEnd() {
		return isAnimEnd;
	}

	public void setAnimEnd(boolean animEnd) {
		isAnimEnd = animEnd;
	}
}
