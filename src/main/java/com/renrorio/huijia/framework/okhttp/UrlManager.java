/*
 * Endpoint paths that HttpApi inherits by implementing this interface and appends to its base
 * address in getWholeUrl.
 */
package com.renrorio.huijia.framework.okhttp;

public interface UrlManager {
    String URL_SMS_VERIFY_CODE = "/Passport/sendVerificationCode";
    String URL_VOICE_VERIFY_CODE = "/Passport/SendVoiceCode";
    String URL_LOGIN = "/Passport/userLogin";
    String URL_PRE_CHECK_ORDER = "/UOrderAdapter/preCheck";
    String URL_PRE_ADD_ORDER = "/UDangerHandle/preAddOrder";
    String URL_SEARCH_TAG = "/UKitchen/getOftenSearch";
    String URL_SEARCH_COOK_DISH = "/UKitchen/SearchKitchenAndDish";
}
