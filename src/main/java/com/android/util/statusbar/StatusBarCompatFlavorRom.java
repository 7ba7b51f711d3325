/*
 * Switches the status-bar icons between dark and light through vendor window extensions that are
 * reached by reflection. setLightStatusBar tries both routes in turn: the extra-flags method, then
 * the private layout-params field. Each attempt catches every exception, so on a system that lacks
 * the class, field or method nothing changes and no error reaches the caller.
 */
package com.android.util.statusbar;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status bar icons on the ROMs that have their own switch for it (MIUI, Flyme); on other
 * systems nothing happens.
 */
class StatusBarCompatFlavorRom {

	static void setLightStatusBar(Window window, boolean lightStatusBar) {
		setMiuiLightStatusBar(window, lightStatusBar);
		setFlymeLightStatusBar(window, lightStatusBar);
	}

	private static void setMiuiLightStatusBar(Window window, boolean lightStatusBar) {
		try {
			Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			int darkMode = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
			Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
			// The second argument is the mask, so passing the flag sets only the dark-mode bit and
			// passing 0 with the same mask clears only that bit.
			setExtraFlags.invoke(window, lightStatusBar ? darkMode : 0, darkMode);
		} catch (Exception e) {
			// not MIUI
		}
	}

	private static void setFlymeLightStatusBar(Window window, boolean lightStatusBar) {
		try {
			WindowManager.LayoutParams lp = window.getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			int bit = darkFlag.getInt(null);
			int flags = meizuFlags.getInt(lp);
			// Only the dark-icon bit is toggled and every other bit in the field keeps its value;
			// setAttributes then hands the changed params back to the window.
			meizuFlags.setInt(lp, lightStatusBar ? flags | bit : flags & ~bit);
			window.setAttributes(lp);
		} catch (Exception e) {
			// not Flyme
		}
	}
}
