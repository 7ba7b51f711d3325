package com.renrorio.huijia.http.callback;

import com.lidroid.xutils.d.c_2;

/**
 * Callbacks of a request sent with the older HttpClientUtils (xUtils form: the failure carries the
 * HttpException, progress comes as total/current bytes).
 */
public interface RequestCallback {

    void onCallStart();

    void onLoading(long total, long current, boolean isUploading);

    void onSuccess(String result);

    void onFailure(c_2 error, String msg);
}
