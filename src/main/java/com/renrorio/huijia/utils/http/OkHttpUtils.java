/*
 * Issues signed POST requests through OkHttpProxy and computes the "sign" header that
 * HttpClientUtils also uses. The callback overloads of post merge the caller's map into
 * HttpClientUtils.getParams and run asynchronously. The overloads taking a Class or Type, and
 * postImage, send only the caller's map. They return the parsed value or Bitmap directly and throw
 * IOException. getParamsSignStr sorts the parameters by key, joins them into a query-style string
 * and signs it with HashSigned.
 */
package com.renrorio.huijia.utils.http;

import android.graphics.Bitmap;

import com.f2f.emhash.HashSigned;
import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.OkHttpCallBack;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.control.UrlManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Http请求管理器
 *
 */
public class OkHttpUtils implements UrlManager {

    private static OkHttpUtils mInstance;

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            // Locks on HttpClientUtils.class, the same lock that HttpClientUtils.getInstance uses.
            synchronized (HttpClientUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * The callback is handed to OkHttpProxy as is, with no adapting or logging of the response.
     */
    public void post(String urlManager, Map<String, String> maps, OkHttpCallBack callBack) {
        Map<String, String> map = HttpClientUtils.getInstance().getParams();
        if (maps != null) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        OkHttpProxy.printUrlParamsInfo(urlManager, map); // http请求参数打印
        String sign = getParamsSignStr(urlManager, map);
        OkHttpProxy.post()//
                .addHeader("sign", sign)
                .url(urlManager)
                .params(map)//
                .build()//
                .execute(callBack);
    }

    public void post(String urlManager, OkHttpCallBack callBack) {
        post(urlManager, null, callBack);
    }

    /**
     * No common parameters are added here, and a null maps is passed through. In that case
     * getParamsSignStr returns null.
     */
    public <T> T post(String urlManager, Map<String, String> maps, Class<T> clazz) throws IOException {
        OkHttpProxy.printUrlParamsInfo(urlManager, maps); // http请求参数打印
        String sign = getParamsSignStr(urlManager, maps);
        return OkHttpProxy.post()
                .addHeader("sign", sign)
                .url(urlManager)
                .params(maps)
                .build()
                .execute(clazz);
    }

    /**
     * The Content-Type header is set to "image/png;charset=UTF-8", and the response body is
     * decoded into a Bitmap.
     */
    public Bitmap postImage(String urlManager, Map<String, String> maps) throws IOException {
        OkHttpProxy.printUrlParamsInfo(urlManager, maps); // http请求参数打印
        String sign = getParamsSignStr(urlManager, maps);
        return OkHttpProxy.post()
                .addHeader("sign", sign)
                .addHeader("Content-Type", "image/png" + ";charset=" + "UTF-8")
                .url(urlManager)
                .params(maps)
                .build()
                .executeImage();
    }

    public <T> T post(String urlManager, Map<String, String> maps, Type type) throws IOException {
        OkHttpProxy.printUrlParamsInfo(urlManager, maps); // http请求参数打印
        String sign = getParamsSignStr(urlManager, maps);
        return OkHttpProxy.post()
                .addHeader("sign", sign)
                .url(urlManager)
                .params(maps)
                .build()
                .execute(type);
    }

    public <T> T post(String urlManager, Class<T> clazz) throws IOException {
        return post(urlManager, null, clazz);
    }

    /**
     * http请求参数的签名
     *
     * @param url
     * @param map
     * @return
     */
    public static String getParamsSignStr(String url, Map<String, String> map) {
        // Stays null unless every condition below holds and signing succeeds. Any exception is
        // printed and also yields null.
        String encode_params_str = null;
        try {
            // URLs containing "Statistics/SendEvent" and null or empty maps get no signature.
            if (url != null
                    && !url.contains("Statistics/SendEvent")
                    && map != null
                    && map.size() != 0) {
                StringBuffer params_str = new StringBuffer();
                // Copying into a TreeMap orders keys by String comparison, so the signature does
                // not depend on the source map's iteration order. Keys equal in content collapse
                // into one entry.
                TreeMap<String, String> sortMap = new TreeMap<String, String>(map);
                for (Iterator<Map.Entry<String, String>> it = sortMap.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry e = (Map.Entry) it.next();
                    String key = e.getKey().toString();
                    // A null value throws here and ends in the catch, so the method returns null.
                    String value = e.getValue().toString();
                    // For the map {b=2, a=1} the string built is "a=1&b=2".
                    params_str.append(key).append("=").append(value);
                    if (it.hasNext()) {
                        params_str.append("&");
                    }
                }
                String encPwd = HashSigned.sign(MainApplication.getContext(), params_str.toString());
                encode_params_str = encPwd;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode_params_str;
    }
}
