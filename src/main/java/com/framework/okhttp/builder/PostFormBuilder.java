/*
 * Collects a URL, tag, fields, headers and files and builds a POST RequestCall. With no file, the
 * fields go into a urlencoded form body. Once addFile has been called, the same fields plus every
 * file go into a multipart/form-data body. buildRequest, which GetBuilder shares, sets the URL,
 * tag and headers, and each caller adds the method and body.
 */
package com.framework.okhttp.builder;

import com.framework.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of form fields; with addFile it becomes multipart/form-data.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {
	/**
	 * Each entry holds the field name, the file name sent to the server and the file on disk, kept
	 * in the order they were added.
	 */
	private final List<Object[]> files = new ArrayList<Object[]>();

	@Override
	public PostFormBuilder url(String url) {
		this.url = url;
		return this;
	}

	@Override
	public PostFormBuilder tag(Object tag) {
		this.tag = tag;
		return this;
	}

	@Override
	public PostFormBuilder params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	@Override
	public PostFormBuilder addParams(String key, String val) {
		if (params == null) {
			params = new LinkedHashMap<String, String>();
		}
		params.put(key, val);
		return this;
	}

	@Override
	public PostFormBuilder headers(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}

	@Override
	public PostFormBuilder addHeader(String key, String val) {
		if (headers == null) {
			headers = new LinkedHashMap<String, String>();
		}
		headers.put(key, val);
		return this;
	}

	public PostFormBuilder addFile(String name, String filename, File file) {
		files.add(new Object[]{name, filename, file});
		return this;
	}

	@Override
	public RequestCall build() {
		RequestBody body;
		if (files.isEmpty()) {
			FormBody.Builder form = new FormBody.Builder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// A null value is sent as an empty field, e.g. key name with a null value goes
					// out as name=.
					form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
				}
			}
			body = form.build();
		} else {
			MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
				}
			}
			for (Object[] f : files) {
				// The MIME type is guessed from the file name's extension, e.g. a.png gives
				// image/png. An unknown extension yields null, so the part falls back to
				// application/octet-stream.
				String type = URLConnection.guessContentTypeFromName((String) f[1]);
				multipart.addFormDataPart((String) f[0], (String) f[1],
						RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
			}
			body = multipart.build();
		}
		return new RequestCall(buildRequest(url, tag, headers).post(body).build());
	}

	static Request.Builder buildRequest(String url, Object tag, Map<String, String> headers) {
		Request.Builder builder = new Request.Builder().url(url).tag(tag);
		if (headers != null) {
			Headers.Builder h = new Headers.Builder();
			for (Map.Entry<String, String> e : headers.entrySet()) {
				// OkHttp refuses null header values; an unsigned request sends an empty sign.
				h.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
			// builder.headers replaces the builder's whole header set with these entries.
			builder.headers(h.build());
		}
		return builder;
	}
}
