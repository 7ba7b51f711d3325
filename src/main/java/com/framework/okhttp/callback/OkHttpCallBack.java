package com.framework.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of an asynchronous request. parseNetworkResponse runs on the worker thread; every
 * on... method runs on the UI thread.
 */
public abstract class OkHttpCallBack<T> {

	public void onStart(Request request) {
	}

	/** Upload progress, from 0 to 1. */
	public void onProgress(float progress) {
	}

	public abstract T parseNetworkResponse(Response response) throws Exception;

	public abstract void onSuccess(T response);

	public abstract void onFailure(Call call, Exception e);
}
