/*
 * Receives the start, response text, failure with message and progress fraction of an HTTP
 * request.
 */
package com.renrorio.huijia.http.i;

public interface HttpCallBack {
	void onCallStart();

	void onSuccess(String print);

	void onFailure(Exception e, String errorMsg);

	void onLoading(float progress);
}
