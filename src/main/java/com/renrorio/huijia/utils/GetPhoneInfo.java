/*
 * Gathers device details (OS version, language, IMEI, brand, carrier, screen size) from
 * TelephonyManager, Build, Locale and the display, and packs them into a PushDIF through
 * getPushDif. The TelephonyManager is fetched once in the constructor and shared by the telephony
 * readers. getProvidersName also stores the last subscriber ID it read in a field. getPushDif
 * calls each getter twice, once for the emptiness test and once for the assignment, and needs an
 * Activity for the resolution.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.renrorio.huijia.model.PushDIF;

import java.util.Locale;

/**   
 * 获取手机设备信息
 */ 
public class GetPhoneInfo {
	
	/** 设备信息管理类 **/
	private TelephonyManager telephonyManager;

	public GetPhoneInfo(Context context) {
		telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	 
	/**
	 * 获取本机手机号 
	 * 需要在AndroidManifest中添加android.permission.READ_PHONE_STATE权限才能访问
	 * @return 本机手机号 
	 */
	public  String getNativePhoneNumber() {
		 String NativePhoneNumber = null;
		 NativePhoneNumber = telephonyManager.getLine1Number();
		 return NativePhoneNumber;
	}
	 
	private String IMSI;
	 
	/**
	 * 获取运营商名称
	 * 需要在AndroidManifest中添加android.permission.READ_PHONE_STATE权限才能访问
	 * @return 运营者名称
	 */
	public String getProvidersName() {
		String ProvidersName = null;

		// Overwritten on every call.
		IMSI = telephonyManager.getSubscriberId();
		// IMSI号前面3位460是国家，紧接着后面2位区分运营商
		if (!TextUtils.isEmpty(IMSI)) {
			System.out.println(IMSI);
			// Chosen by subscriber-ID prefix; any other prefix leaves null, so getPushDif leaves
			// Carrier unset.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "";
			}
		}
		return ProvidersName;
	}

	//获取手机的语言码
	public String getSystemLanguage(){
		return Locale.getDefault().getLanguage();
	}

	//获取手机系统版本号
	public String getSystemVersion(){
		return Build.VERSION.RELEASE;
	}

	//获取手机型号
	public String getSystemModel(){
		return Build.MODEL;
	}
	
	//获取手机品牌
	public String getDeviceBrand(){
		return Build.BRAND;
	}
	
	//IMEI
	public String getIMEI(Context ctx){
		// Returns null only when the system service lookup in the constructor gave none; ctx is
		// unused.
		if (telephonyManager != null) {

			return telephonyManager.getDeviceId();  
		}
		return null;
	}
	
	//分辨率
	public static  String getWeithAndHeight(Activity ctx){  
		   DisplayMetrics dm = new DisplayMetrics();
		   ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		   StringBuilder sb  = new StringBuilder();
		   // Produces width and height, each followed by a comma, e.g. "1080,1920,".
		   sb.append(String.valueOf(dm.widthPixels)).append(",");
		   sb.append(String.valueOf(dm.heightPixels)).append(",");
		return sb.toString(); 
	}
	
	public PushDIF getPushDif(Context ctx){
		PushDIF pushDIF = new PushDIF();
		// Any exception is printed and the partly filled object is returned. This includes a
		// SecurityException from the telephony calls and a ClassCastException when ctx is not an
		// Activity. Fields set before the failure stay set.
		try {
			if(!TextUtils.isEmpty(getSystemVersion())){
				pushDIF.SystemVersion = getSystemVersion();
			}
			if(!TextUtils.isEmpty(getSystemLanguage())){
				pushDIF.Language = getSystemLanguage();
			} 
			 
			if(!TextUtils.isEmpty(getIMEI(ctx))){
				pushDIF.IMEI = getIMEI(ctx);
			}
			if(!TextUtils.isEmpty(getDeviceBrand())){
				pushDIF.System = getDeviceBrand();
			}
			
			if(!TextUtils.isEmpty(getProvidersName())){
				pushDIF.Carrier = getProvidersName();
			}
			
			// The resolution step comes last, so a failed cast here keeps the fields already
			// filled.
			if(!TextUtils.isEmpty(getWeithAndHeight((Activity) ctx))){
				pushDIF.Resolution = getWeithAndHeight((Activity) ctx);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pushDIF;
	}

}
