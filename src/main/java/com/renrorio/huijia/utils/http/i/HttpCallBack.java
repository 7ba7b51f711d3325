package com.renrorio.huijia.utils.http.i;

/**
 * Callbacks for HttpClientUtils requests. onLoading receives upload progress from upLoadFile.
 */
public interface HttpCallBack {

    /**
     * 请求开始的时候被调用  ，也就是onBefore
     */
    public void onCallStart();

    /**
     * 请求成功，返回结果字符串
     *
     * @param result
     */
    public void onSuccess(String result);

    /**
     * 请求失败
     */
    public void onFailure(Exception e, String error_msg);

    /**
     * 访问网络的过程中回调
     *
     * @param progress
     */
    public void onLoading(float progress);
}
