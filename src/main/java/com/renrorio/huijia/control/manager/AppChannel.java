/*
 * Works out the app's distribution channel and stores it in GlobalParams.CHANNEL, caching it in
 * the shared preferences under "channel". On the first run it scans the installed APK for a zip
 * entry starting with "META-INF/channel" and takes the text after the first underscore.
 * MainApplication.mSp must be set before init is called.
 */
package com.renrorio.huijia.control.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取渠道标识
 */
public class AppChannel {

	private AppChannel(){
		
	}

	public static void init(Context context) {
		// An empty cached value counts as missing. An empty result is saved too, so each later
		// call scans the APK again.
		String channel_save = MainApplication.mSp.getString("channel", "");
		if(StringUtils.isEmpty(channel_save)){
			ApplicationInfo appinfo = context.getApplicationInfo();
			// sourceDir is the path of the installed APK, opened below as a zip file.
			String sourceDir = appinfo.sourceDir;// 获取zip路径
			String key = "META-INF/channel";
			String ret = "";
			ZipFile zipfile = null;
			try {
				zipfile = new ZipFile(sourceDir);
				Enumeration<?> entries = zipfile.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = ((ZipEntry) entries.nextElement());
					String entryName = entry.getName();
					// Only the first matching entry is used. If none matches, or opening the zip
					// fails, ret stays empty.
					if (entryName.startsWith(key)) {
						ret = entryName;
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (zipfile != null) {
					try {
						zipfile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Example: "META-INF/channel_abc" splits into "META-INF/channel" and "abc", giving
			// "abc". "META-INF/channel_a_b" gives "a_b". For "" or "META-INF/channel" there is one
			// part, so the channel is "".
			String[] split = ret.split("_");
			String channel = "";
			if (split != null && split.length >= 2) {
				channel = ret.substring(split[0].length() + 1);
			}
	
			GlobalParams.CHANNEL = channel;
			
			SharedPreferences.Editor edit = MainApplication.mSp.edit();
			edit.putString("channel", channel);
			// commit writes the value synchronously before returning.
			edit.commit();
		}else{
			GlobalParams.CHANNEL = channel_save;
		}
	}
	
}
