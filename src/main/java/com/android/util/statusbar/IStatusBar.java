package com.android.util.statusbar;

import android.view.Window;

/**
 * Implementations apply the colour and the icon style to the status bar of the window they are
 * given.
 */
interface IStatusBar {
	/**
	 * 设置手机状态栏背景颜色
	 *
	 * @param window         要设置状态栏的窗口
	 * @param color          状态栏颜色值
	 * @param lightStatusBar 状态栏图标是否使用深色风格
	 */
	public void setStatusBarColor(Window window,int color, boolean lightStatusBar);
}
