package com.renrorio.huijia.framework.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Callback of an OkHttpProxy request. onStart runs on the calling thread before the request is
 * sent; the other methods run on the main thread.
 */
public abstract class OkHttpCallBack {

    public void onStart(Request request) {
    }

    /** Upload progress from 0 to 1 (only for OkHttpProxy.upload). */
    public void onProgress(float progress) {
    }

    public abstract void onSuccess(String response);

    public abstract void onFailure(Request request, Exception e);
}
