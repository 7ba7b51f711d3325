/*
 * Sends form POSTs with the same common parameters as HttpClientUtils, but hands the caller's
 * OkHttpCallBack straight to OkHttpProxy, with no adapting or logging. The shared instance is
 * created lazily.
 */
package com.renrorio.huijia.http;

import com.renrorio.huijia.framework.okhttp.UrlManager;
import com.renrorio.huijia.framework.okhttp.callback.OkHttpCallBack;
import com.renrorio.huijia.framework.okhttp.core.OkHttpProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class OkHttpUtils implements UrlManager{
	
	private static OkHttpUtils mInstance;

	private OkHttpUtils() {

	}
	
	public static OkHttpUtils getInstance(){
		if (mInstance == null) {
			// Locks on HttpClientUtils.class, so its creation shares a lock with that class's
			// singleton.
			synchronized (HttpClientUtils.class) {
				if (mInstance == null) {
					mInstance = new OkHttpUtils();
				}
			}
		}
		return mInstance;
	}

	public void post(String url, Map<String, String> params, final OkHttpCallBack callBack){
		// Base parameters come from HttpClientUtils; caller entries are merged over them with
		// nulls turned into empty strings, as there.
		Map<String, String> basicpParams = HttpClientUtils.getInstance().getParams();
		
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
		
		OkHttpProxy
		.get()
		.url(url)
		.params(basicpParams)
		.post(callBack);
	}
	
	public void post(String url,final OkHttpCallBack callBack) {
		post(url, null, callBack);
	}
	
}
