/*
 * A lazily created singleton that sends each request as a form post. It takes the shared parameter
 * map from HttpClientUtils, adds the endpoint's own fields, and joins the fixed base address with
 * a path from UrlManager. It hands both to OkHttpProxy, which returns the response parsed into the
 * given domain class. Every call returns that object directly and passes IO exceptions and both
 * JSON exception types on to the caller.
 */
package com.renrorio.huijia.framework.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.renrorio.huijia.domain.Code;
import com.renrorio.huijia.domain.Login;
import com.renrorio.huijia.domain.OrderCheck;
import com.renrorio.huijia.domain.RiskEntity;
import com.renrorio.huijia.domain.SearchResult;
import com.renrorio.huijia.domain.SearchTag;
import com.renrorio.huijia.framework.okhttp.core.OkHttpProxy;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.utils.DeviceHelper;

import java.io.IOException;
import java.util.Map;

public class HttpApi implements UrlManager{

    private HttpApi(){

    }

    private static HttpApi mApi;
    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists. The
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static HttpApi getInstance(){
        if (mApi == null){
            synchronized (HttpApi.class){
                if(mApi == null)
                    mApi = new HttpApi();
            }
        }
        return mApi;
    }

    /**
     * This is plain concatenation, so each path constant must start with a slash, as all
     * UrlManager paths do.
     */
    private String getWholeUrl(String url){
        String m_api = "https://service.example";
        return m_api + url;
    }

    private Map<String, String> getParams(){
        return HttpClientUtils.getInstance().getParams();
    }

    /**
     * A kitchen_id of 0 leaves the field out; any other value, including a negative one, is sent.
     */
    public Code getSmsVerifyCode(String phone, int kitchen_id) throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        params.put("phone", phone);
        if (kitchen_id != 0)
            params.put("kitchen_id", String.valueOf(kitchen_id));
        return OkHttpProxy.get().url(getWholeUrl(URL_SMS_VERIFY_CODE))
                .params(params)
                .post(Code.class);

    }

    public Code getVoiceVerifyCode(String phone) throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        params.put("phone", phone);
        return OkHttpProxy.get().url(getWholeUrl(URL_VOICE_VERIFY_CODE))
                .params(params)
                .post(Code.class);
    }

    /**
     * is_password must be non-null because equals is called on it. "0" selects code login and
     * sends v_code and code_type; any other value sends code_pwd as password. is_password itself
     * is always sent, and kitchen_id only when it is positive.
     */
    public Login login(String phone, String code_pwd, String is_password, int code_type, int kitchen_id) throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        String dif = DeviceHelper.EncodeString();
        params.put("phone", phone);
        if (is_password.equals("0")) {
            params.put("v_code", code_pwd);
            params.put("code_type", String.valueOf(code_type));
        } else {
            params.put("password", code_pwd);
        }
        params.put("is_password", is_password);
        params.put("dif", dif);
        if (kitchen_id > 0)
            params.put("kitchen_id", String.valueOf(kitchen_id));
        return OkHttpProxy.get().url(getWholeUrl(URL_LOGIN))
                .params(params)
                .post(Login.class);
    }

    /**
     * Unlike in login, kitchen_id is sent here even when it is 0.
     */
    public OrderCheck preCheckOrder(int kitchen_id, String dish_list, String staple_list) throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id + "");
        params.put("dish_list", dish_list);
        params.put("staple_list", staple_list);
        return OkHttpProxy.get().url(getWholeUrl(URL_PRE_CHECK_ORDER))
                .params(params)
                .post(OrderCheck.class);
    }

    public RiskEntity preAddOrder(int kitchen_id) throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id + "");
        return OkHttpProxy.get().url(getWholeUrl(URL_PRE_ADD_ORDER))
                .params(params)
                .post(RiskEntity.class);
    }

    /**
     * Sends only the shared base parameters.
     */
    public SearchTag getSearchTags() throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        return OkHttpProxy.get().url(getWholeUrl(URL_SEARCH_TAG))
                .params(params)
                .post(SearchTag.class);
    }

    /**
     * tags and query are left out when null or empty. page, size and distance are always sent as
     * decimal strings, so page 2, size 20 and distance 0 become "2", "20" and "0".
     */
    public SearchResult searchCookDish(String tags, String query, int page,
                                       int size, int distance) throws IOException, JSONException, org.json.JSONException {
        Map<String, String> params = getParams();
        if(!TextUtils.isEmpty(tags))
            params.put("tags", tags);
        if(!TextUtils.isEmpty(query))
            params.put("query", query);
        params.put("page", "" + page);
        params.put("size", "" + size);
        params.put("distance", "" + distance);
        return OkHttpProxy.get().url(getWholeUrl(URL_SEARCH_COOK_DISH))
                .params(params)
                .post(SearchResult.class);
    }
}
