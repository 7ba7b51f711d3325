/*
 * Sends form POSTs and file uploads through OkHttpProxy, each carrying a set of common client
 * parameters. getParams builds those parameters from device info, GlobalParams and the login state
 * in the shared preferences. Every send method merges the caller's map over them, turning null
 * values into empty strings, and adapts the OkHttp callback into the app's HttpCallBack. The
 * RequestCallback overloads wrap that callback once more, so all POSTs end up in the same
 * sendPost. One lazily created instance is shared.
 */
package com.renrorio.huijia.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.framework.okhttp.callback.OkHttpCallBack;
import com.renrorio.huijia.framework.okhttp.core.OkHttpProxy;
import com.renrorio.huijia.http.callback.RequestCallback;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.lidroid.xutils.d.c_2;
import com.renrorio.huijia.utils.DeviceHelper;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpClientUtils {
	
	private static HttpClientUtils mInstance;

	private HttpClientUtils() {

	}
	
	/**
	 * Creates the instance on the first call, checking again inside the class lock before
	 * constructing it.
	 */
	public static HttpClientUtils getInstance(){
		if (mInstance == null) {
			synchronized (HttpClientUtils.class) {
				if (mInstance == null) {
					mInstance = new HttpClientUtils();
				}
			}
		}
		return mInstance;
	}

	/** The same shared client; the context is no longer needed. */
	public static HttpClientUtils getInstance(Context context){
		return getInstance();
	}
	
	/**
	 * Builds a fresh map on every call from current global state, so values such as _time and the
	 * coordinates are read at send time. It is an IdentityHashMap, so a caller key replaces a base
	 * entry only if it is the very same String object. Identical literals qualify because Java
	 * interns them, while a key built at runtime, e.g. by concatenation, adds a second entry with
	 * the same name.
	 */
	public Map<String, String> getParams(){
		Map<String, String> basicpParams = new IdentityHashMap<String, String>();
		basicpParams.put("_version", DeviceHelper.getVersionName());
		basicpParams.put("_platform", "Android");
		basicpParams.put("_device", DeviceHelper.getDeviceId());
		basicpParams.put("_time", DeviceHelper.CurrentTime());
		basicpParams.put("_osversion", Build.VERSION.RELEASE);
		basicpParams.put("_screen", GlobalParams.SCREEN_SIZE);
		basicpParams.put("_cityid", GlobalParams.NOW_CITY_ID);
		basicpParams.put("channel", GlobalParams.CHANNEL);
		basicpParams.put("coordinate", GlobalParams.USER_LOCATION);
		basicpParams.put("_build", "30");  //BaseVersionCode
		StringBuilder sb = new StringBuilder();
		// Longitude first, then latitude, e.g. 116.4 and 39.9 give "116.4,39.9".
		sb.append(GlobalParams.USER_NOW_LONGTITUDE).append(",").append(GlobalParams.USER_NOW_LATITUDE);
		String user_coordinate = sb.toString();
		basicpParams.put("user_coordinate", user_coordinate);

		// The token is sent only for a logged-in user with a non-empty stored token; otherwise the
		// utoken field is left out entirely.
		boolean is_login = HJApplication.mSp.getBoolean("is_login", false);

		if (is_login == true) {
			String utoken = HJApplication.mSp.getString("uToken", "");
			if (!TextUtils.isEmpty(utoken)){
				basicpParams.put("utoken",utoken);
			}
		}
		return basicpParams;
	}
	
	public void sendPost(String url,Map<String,String> params, final HttpCallBack callback){
		Map<String, String> basicpParams = getParams();
		
		if (params != null) {
			Iterator<Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				// Null values become empty strings before the merge.
				value = value == null ? "" : value;
				basicpParams.put(key,value);
			}
		}
		
		OkHttpProxy
		.get()
		.url(url)
		.params(basicpParams)
		.post(new OkHttpCallBack() {
			@Override
			public void onStart(Request request) {
				super.onStart(request);
				// Each OkHttp event is forwarded to the app callback; on failure the message
				// handed on is the request's text form, not the exception message.
				callback.onCallStart();
			}
			
			@Override
			public void onSuccess(String response) {
				Logger.d("log-content", "onSuccess(): " + response);
				callback.onSuccess(response);
			}
			
			@Override
			public void onFailure(Request request, Exception e) {
				Logger.d("log-content", "onError(): " + request.toString());
				callback.onFailure(e,request.toString());
			}
		});
	}
	
	public void sendPost(String url, HttpCallBack callback) {
		sendPost(url, null, callback);
	}
	
	/**
	 * The same request for the xUtils-style callback of the older main screen. A failure reaches
	 * it as an HttpException carrying no details besides the message.
	 */
	public void sendPost(String url, Map<String,String> params, final RequestCallback callback){
		sendPost(url, params, new HttpCallBack() {
			@Override
			public void onCallStart() {
				callback.onCallStart();
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(Exception e, String errorMsg) {
				// The original exception is not passed on; the caller gets a new exception object
				// plus the request text as the message.
				callback.onFailure(new c_2(), errorMsg);
			}

			@Override
			public void onLoading(float progress) {
			}
		});
	}

	public void sendPost(String url, RequestCallback callback) {
		sendPost(url, null, callback);
	}
	
	public void upLoadFile(String url,Map<String,String> params,File file, final HttpCallBack callback){
		Map<String, String> basicpParams = getParams();
		
		if (params != null) {
			Iterator<Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				value = value == null ? "" : value;
				basicpParams.put(key,value);
			}
		}
		
		// Logs the merged parameters before the upload; utoken is kept out of the log.
		printUrlandRequestParams(url, basicpParams);
		
		OkHttpProxy
		.get()
		.url(url)
		.params(basicpParams)
		.files(new Pair<String, File>("file", file))
		.upload(new OkHttpCallBack() {
			
			@Override
			public void onStart(Request request) {
				super.onStart(request);
				callback.onCallStart();
			}
			
			@Override
			public void onProgress(float progress) {
				super.onProgress(progress);
				callback.onLoading(progress);
			}
			
			@Override
			public void onSuccess(String response) {
				Logger.d("log-content", "onSuccess(): " + response);
				callback.onSuccess(response);
			}
			
			@Override
			public void onFailure(Request request, Exception e) {
				Logger.d("log-content", "onError(): " + request.toString());
				callback.onFailure(e,request.toString());
			}
		});
	}
	
	/**
	 * Builds one log line from the URL followed by " && key=value" per entry, e.g. "u &&
	 * _platform=Android", skipping utoken and null keys.
	 */
	private void printUrlandRequestParams(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		if (params != null) {
			for (Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() != null && !entry.getKey().equals("utoken")) {
					sb.append(" && "+entry.getKey() + "=" + entry.getValue() );
				}
			}
		}
		String param = sb.toString();
		Logger.d("log-url-content", param);
	}

}
