/*
 * Works out the distribution channel name once and keeps it in shared preferences for later
 * launches. On the first run it scans the installed APK for an entry under META-INF whose name
 * starts with "channel" and takes the text after that name's first underscore. It saves the result
 * and copies it to GlobalParams.CHANNEL; a saved non-empty value skips the scan.
 */
package com.renrorio.huijia.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.HJApplication;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang3.StringUtils;

public class AppChannel {
	
	private AppChannel() {
		// Forbidden being instantiated.
	}
	
	public static void init(Context context){
		String channel_save = HJApplication.mSp.getString("channel", "");
		
		// An empty saved value, including an empty channel stored by an earlier run, triggers the
		// APK scan again.
		if(StringUtils.isEmpty(channel_save)){
		
			ApplicationInfo appinfo = context.getApplicationInfo();
			String sourceDir = appinfo.sourceDir ;
			String channelStr = "META-INF/channel" ;
			String ret = "" ;
			ZipFile zipfile = null ;

			try {
				zipfile = new ZipFile(sourceDir) ;
				Enumeration<?> entries = zipfile.entries() ;
				while(entries.hasMoreElements()) {
					ZipEntry entry = (ZipEntry)entries.nextElement() ;
					String entryName = entry.getName() ;
					// Only the first matching entry is used; an IOException leaves ret empty and
					// the channel empty.
					if(entryName.startsWith(channelStr)) {
						ret = entryName ;
						break ;
					}
				}
			} catch (IOException e) {
				e.printStackTrace() ;
			} finally {
				if(zipfile != null) {
					try {
						zipfile.close() ;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
	
			// For "META-INF/channel_abc_1", split[0] is 16 characters long, so the substring
			// starts at 17 and gives "abc_1". An empty ret splits to a single element and leaves
			// channel empty.
			String[] split = ret.split("_");
			String channel = "";
			if(split != null && split.length >= 2){
				channel = ret.substring(split[0].length() + 1);
			}			
			
			GlobalParams.CHANNEL = channel;
			
			SharedPreferences.Editor edit = HJApplication.mSp.edit();
			edit.putString("channel", channel);
			// commit writes the preference at once, before init returns.
			edit.commit();
			
		} else{
			GlobalParams.CHANNEL = channel_save;
		}
	}

}
