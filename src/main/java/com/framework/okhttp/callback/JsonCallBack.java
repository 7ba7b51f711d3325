package com.framework.okhttp.callback;

import com.framework.util.FastJsonUtil;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Parses the answer into the type argument of the (anonymous) subclass, e.g. JsonCallBack&lt;City&gt;.
 */
public abstract class JsonCallBack<T> extends OkHttpCallBack<T> {

	@Override
	public T parseNetworkResponse(Response response) throws Exception {
		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
		return FastJsonUtil.parseJson(response.body().string(), type.getActualTypeArguments()[0]);
	}
}
