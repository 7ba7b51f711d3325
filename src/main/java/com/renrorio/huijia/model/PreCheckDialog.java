/*
 * Describes the dialog a pre-check asks for: an action code plus top and bottom toast texts, all
 * in a bare getter and setter bean.
 */
package com.renrorio.huijia.model;

public class PreCheckDialog {
	/**
	 * If it is never set it stays 0, which matches none of the listed codes.
	 */
	private int action;		    //1=>计算费用 2=>切换地址，3=>去监测, 4=>拦截self order页面暂不跳转
	private String top_toast;
	private String bottom_toast;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getTop_toast() {
		return top_toast;
	}

	public void setTop_toast(String top_toast) {
		this.top_toast = top_toast;
	}

	public String getBottom_toast() {
		return bottom_toast;
	}

	public void setBottom_toast(String bottom_toast) {
		this.bottom_toast = bottom_toast;
	}
}
