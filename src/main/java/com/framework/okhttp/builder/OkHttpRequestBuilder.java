/*
 * Declares a chainable request builder: each setter returns an OkHttpRequestBuilder and build
 * yields a RequestCall, while the protected url, tag, headers and params fields give subclasses
 * common storage.
 */
package com.framework.okhttp.builder;

import com.framework.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
	protected String url;
	protected Object tag;
	protected Map<String, String> headers;
	protected Map<String, String> params;
	
	public abstract OkHttpRequestBuilder url(String url);
	
	public abstract OkHttpRequestBuilder tag(Object tag);
	
	public abstract OkHttpRequestBuilder params(Map<String, String> params);
	
	public abstract OkHttpRequestBuilder addParams(String key, String val);
	
	public abstract OkHttpRequestBuilder headers(Map<String, String> headers);
	
	public abstract OkHttpRequestBuilder addHeader(String key, String val);
	
	public abstract RequestCall build();
}
