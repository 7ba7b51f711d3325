/*
 * Sends form POST requests through OkHttpProxy and adapts their results to the app's HttpCallBack
 * interface. Every request starts from a fresh map of common device, location and login parameters
 * from getParams, then the caller's entries are merged in. A "sign" header is computed from the
 * URL and that merged map with OkHttpUtils.getParamsSignStr. The request runs asynchronously. A
 * StringCallback reports start, progress, success and failure to the caller's callback and logs
 * each request with its response or error.
 */
package com.renrorio.huijia.utils.http;

import android.os.Build;
import android.text.TextUtils;

import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.StringCallback;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Http请求管理器
 */
public class HttpClientUtils {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static HttpClientUtils mInstance;
    /**
     * Each request callback keeps its own copy of this field, set in onStart and read in onSuccess
     * to log the request next to its response. It is reset to null after either outcome.
     */
    private Request requestInfo = null;

    private HttpClientUtils() {
    }

    public static HttpClientUtils getInstance() {
        // The second null check inside the lock keeps two threads that both passed the first check
        // from creating two instances.
        if (mInstance == null) {
            synchronized (HttpClientUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpClientUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds a new map on each call, so callers may add to it freely. Keys are compared by
     * reference, so a caller key overrides a key here only if it is the same String object
     * (literals are interned). Otherwise both entries are kept and sent.
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new IdentityHashMap<String, String>();
        map.put("_version", DeviceHelper.getVersionName());
        map.put("_platform", "Android");
        map.put("_device", DeviceHelper.getDeviceId());
        map.put("_time", DeviceHelper.CurrentTime());
        map.put("_osversion", android.os.Build.VERSION.RELEASE);
        map.put("_screen", GlobalParams.SCREEN_SIZE);
        map.put("channel", GlobalParams.CHANNEL);
        map.put("_build", "58");
        map.put("_cityid", GlobalParams.NOW_CITY_CODE);
        map.put("coordinate", GlobalParams.NOW_COORDINATE);
        map.put("user_coordinate", GlobalParams.NOW_COORDINATE);
        // utoken and u_id are added only when the stored is_login flag is true and the stored
        // uToken is non-empty.
        boolean is_login = MainApplication.mSp.getBoolean("is_login", false);
        if (is_login) {
            String uToken = MainApplication.mSp.getString("uToken", "");
            if (!TextUtils.isEmpty(uToken)) {
                map.put("utoken", uToken);
                // u_id is parsed from the token: Base64-decode it, take the second "_"-separated
                // part, then the second "#"-separated piece of that. A decoded value of "x_y#7"
                // gives "7".
                String[] str1 = Util.base64Decode(uToken).split("_");
                String u_id = str1[1].split("#")[1];
                map.put("u_id", u_id);
            }
        }
        return map;
    }

    /**
     * Same content as getParams, but most keys drop the leading underscore and "_osversion"
     * becomes "osVersion". "_cityid" keeps its underscore.
     */
    public Map<String, String> getJavaDomainParams() {
        Map<String, String> map = new IdentityHashMap<String, String>();
        map.put("version", DeviceHelper.getVersionName());
        map.put("platform", "Android");
        map.put("device", DeviceHelper.getDeviceId());
        map.put("time", DeviceHelper.CurrentTime());
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("screen", GlobalParams.SCREEN_SIZE);
        map.put("channel", GlobalParams.CHANNEL);
        map.put("build", "58");
        map.put("_cityid", GlobalParams.NOW_CITY_CODE);
        map.put("coordinate", GlobalParams.NOW_COORDINATE);
        map.put("user_coordinate", GlobalParams.NOW_COORDINATE);
        boolean is_login = MainApplication.mSp.getBoolean("is_login", false);
        if (is_login) {
            String uToken = MainApplication.mSp.getString("uToken", "");
            if (!TextUtils.isEmpty(uToken)) {
                map.put("utoken", uToken);
                String[] str1 = Util.base64Decode(uToken).split("_");
                String u_id = str1[1].split("#")[1];
                map.put("u_id", u_id);
            }
        }
        return map;
    }

    /**
     * callback is called on every path without a null check, so it must be non-null.
     */
    public void sendPost(String url, Map<String, String> maps, final HttpCallBack callback) {
        Map<String, String> map = getParams();
        if (maps != null) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                // Null values become "" so that neither the form body nor the signed string holds
                // a null.
                map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        OkHttpProxy.printUrlParamsInfo(url, map); // http请求参数打印
        // The sign is computed here, after the merge, so it covers exactly the parameters that are
        // sent.
        OkHttpProxy.post()//
                .url(url)//
                .addHeader("sign", OkHttpUtils.getParamsSignStr(url, map))
                .params(map)//
                .build()//
                .execute(new StringCallback() {
                    // Each request gets its own callback instance, so concurrent requests never
                    // overwrite each other's logged request.
                    private Request requestInfo = null;

                    @Override
                    public void onStart(Request request) {
                        // Stored before notifying the caller so that onSuccess can log the request
                        // that produced the response.
                        requestInfo = request;
                        super.onStart(request);
                        callback.onCallStart();
                    }

                    @Override
                    public void onSuccess(String result) {
                        OkHttpProxy.printResponseInfo(requestInfo, result, "Success"); // http请求响应后信息打印
                        callback.onSuccess(result);
                        requestInfo = null;
                    }

                    @Override
                    public void onFailure(Call request, Exception e) {
                        // The failure log uses the Call's own request rather than requestInfo. It
                        // falls back to a fixed message when no exception is given.
                        if (request != null) {
                            OkHttpProxy.printResponseInfo(request.request(), e != null ? e.getMessage() : "\u65e0\u9519\u8bef\u4fe1\u606f", "Error"); // http请求响应后信息打印
                        }
                        // error_msg is the Call's toString, or "" when there is no Call.
                        callback.onFailure(e, request != null ? request.toString() : "");
                        requestInfo = null;
                    }
                });
    }

    public void sendPost(String url, final HttpCallBack callback) {
        sendPost(url, null, callback);
    }

    /**
     * file must be non-null because its name is read. The sign covers only the URL and form
     * parameters, not the file contents.
     */
    public void upLoadFile(String url, Map<String, String> maps, File file, final HttpCallBack callback) {
        // 上传文件，并指定http请求参数 (参数可空)
        Map<String, String> map = getParams();
        if (maps != null) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        OkHttpProxy.printUrlParamsInfo(url, map); // http请求参数打印
        OkHttpProxy.post()//
                .url(url)//
                .params(map)//
                .addHeader("sign", OkHttpUtils.getParamsSignStr(url, map))
                .addFile("file", file.getName(), file)//
                .build()//
                .execute(new StringCallback() {
                    private Request requestInfo = null;

                    @Override
                    public void onStart(Request request) {
                        requestInfo = request;
                        super.onStart(request);
                        callback.onCallStart();
                    }

                    @Override
                    public void onProgress(float progress) {
                        super.onProgress(progress);
                        // Upload progress from OkHttpProxy is passed through to the caller
                        // unchanged.
                        callback.onLoading(progress);
                    }

                    @Override
                    public void onSuccess(String response) {
                        OkHttpProxy.printResponseInfo(requestInfo, response, "Success"); // http请求响应后信息打印
                        callback.onSuccess(response);
                        requestInfo = null;
                    }

                    @Override
                    public void onFailure(Call request, Exception e) {
                        if (request != null) {
                            OkHttpProxy.printResponseInfo(request.request(), e != null ? e.getMessage() : "\u65e0\u9519\u8bef\u4fe1\u606f", "Error"); // http请求响应后信息打印
                        }
                        callback.onFailure(e, request != null ? request.toString() : "");
                        requestInfo = null;
                    }
                });
    }
}
