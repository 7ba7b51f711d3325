package com.framework.util;

import android.widget.Toast;

import com.framework.DroidFramework;

/**
 * Short toast with the app context.
 */
public class ToastTip {

	public static void show(String text) {
		Toast.makeText(DroidFramework.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
