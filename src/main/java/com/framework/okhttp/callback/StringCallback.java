/*
 * Returns the raw response body as a string, read on the worker thread before onSuccess receives
 * it.
 */
package com.framework.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends OkHttpCallBack<String> {

	@Override
	public String parseNetworkResponse(Response response) throws Exception {
		return response.body().string();
	}
}
