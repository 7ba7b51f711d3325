/*
 * Holds the single OkHttpClient that every RequestCall uses and hands out fresh GET and POST
 * builders. It also supplies a main-thread Handler on which callbacks are delivered. Requests
 * carry the tag given to their builder, and cancelTag matches it to cancel both waiting and
 * in-flight calls. The two print methods log only when the framework's LOG switch is on.
 */
package com.framework.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.framework.DroidFramework;
import com.framework.okhttp.builder.GetBuilder;
import com.framework.okhttp.builder.PostFormBuilder;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client of the app, and the entry for building requests.
 */
public class OkHttpProxy {
	private static OkHttpProxy mInstance;
	private final OkHttpClient mOkHttpClient = new OkHttpClient();

	public static OkHttpProxy getInstance() {
		if (mInstance == null) {
			synchronized (OkHttpProxy.class) {
				if (mInstance == null) {
					mInstance = new OkHttpProxy();
				}
			}
		}
		return mInstance;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	public OkHttpClient getOkHttpClient() {
		return mOkHttpClient;
	}

	/**
	 * Each call returns a new Handler on the main looper, so posts made through separate calls
	 * share the main queue but not one Handler object.
	 */
	public Handler getDelivery() {
		return new Handler(Looper.getMainLooper());
	}

	/** Cancels the queued and running requests built with this tag. */
	public void cancelTag(Object tag) {
		// The dispatcher's waiting queue and its running set are scanned separately, so a matching
		// call is cancelled whether or not it has started.
		for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	public static void printUrlParamsInfo(String url, Map<String, String> params) {
		if (DroidFramework.LOG) {
			Log.i(DroidFramework.LOG_URL, url + " " + params);
		}
	}

	public static void printResponseInfo(Request request, String content, String result) {
		if (DroidFramework.LOG) {
			Log.i(DroidFramework.LOG_CONTENT, result + " " + (request == null ? "" : request.url()) + " " + content);
		}
	}
}
