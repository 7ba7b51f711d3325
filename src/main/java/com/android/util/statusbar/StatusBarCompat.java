package com.android.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the status bar colour and icon style of an activity, as far as the Android version allows.
 */
public class StatusBarCompat {

	/**
	 * @param lightStatusBar true for dark icons on a light bar
	 */
	public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			new StatusBarMImpl().setStatusBarColor(window, color, lightStatusBar);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
			setFitsSystemWindows(window, true);
			StatusBarCompatFlavorRom.setLightStatusBar(window, lightStatusBar);
		}
	}

	/** Makes the content view leave room for the system bars (or not). */
	public static void setFitsSystemWindows(Window window, boolean fitSystemWindows) {
		ViewGroup content = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
		View child = content == null ? null : content.getChildAt(0);
		if (child != null) {
			child.setFitsSystemWindows(fitSystemWindows);
			child.requestApplyInsets();
		}
	}
}
