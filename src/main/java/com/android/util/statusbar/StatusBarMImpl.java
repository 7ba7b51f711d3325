/*
 * Paints the status bar with a solid color on API 23 windows: it clears translucency, enables
 * system-bar background drawing, sets the color and the light-icon flag, clears the content view's
 * foreground, then defers to StatusBarCompat and StatusBarCompatFlavorRom.
 */
package com.android.util.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class StatusBarMImpl implements IStatusBar {
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void setStatusBarColor(Window window, int color, boolean lightStatusBar) {

		// setStatusBarColor has no visible effect while the translucent flag is set or system-bar
		// background drawing is off.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消状态栏透明

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加Flag把状态栏设为可绘制模式

		window.setStatusBarColor(color);//设置状态栏颜色

		//设置状态栏图标的深浅风格
		{
			View decorView = window.getDecorView();
			int flag = decorView.getSystemUiVisibility();
			if (lightStatusBar) {
				flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decorView.setSystemUiVisibility(flag);
		}

		//清除内容视图的前景
		{
			View mChildView = window.findViewById(Window.ID_ANDROID_CONTENT);
			if (mChildView != null) {
				mChildView.setForeground(null);
			}
		}

		StatusBarCompat.setFitsSystemWindows(window, true);
		
		StatusBarCompatFlavorRom.setLightStatusBar(window, lightStatusBar);
	}
}
