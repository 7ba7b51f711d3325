/*
 * Collects a URL, tag, query parameters and headers through chained setters and turns them into a
 * GET RequestCall. params and headers replace the whole map, while addParams and addHeader create
 * an insertion-ordered map on first use and add to it, so the order of calls decides which entries
 * survive. build reuses PostFormBuilder.buildRequest for the URL, tag and headers.
 */
package com.framework.okhttp.builder;

import com.framework.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET request; params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder {

	@Override
	public GetBuilder url(String url) {
		this.url = url;
		return this;
	}

	@Override
	public GetBuilder tag(Object tag) {
		this.tag = tag;
		return this;
	}

	@Override
	public GetBuilder params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	@Override
	public GetBuilder addParams(String key, String val) {
		if (params == null) {
			params = new LinkedHashMap<String, String>();
		}
		params.put(key, val);
		return this;
	}

	@Override
	public GetBuilder headers(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}

	@Override
	public GetBuilder addHeader(String key, String val) {
		if (headers == null) {
			headers = new LinkedHashMap<String, String>();
		}
		headers.put(key, val);
		return this;
	}

	@Override
	public RequestCall build() {
		HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Entries are appended after any query already in the URL, e.g. a url ending in
				// ?a=1 plus param b=2 gives ?a=1&b=2.
				httpUrl.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		return new RequestCall(PostFormBuilder.buildRequest(httpUrl.build().toString(), tag, headers).get().build());
	}
}
