// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask (both the old pay(String) and pay(String, boolean)).
// No Alipay here, so nothing is paid: every payment answers, in Alipay's result format, that the user
// cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {}

    public String pay(String orderInfo) { return CANCELLED; }
    public String pay(String orderInfo, boolean showLoading) { return CANCELLED; }
    public String getVersion() { return "stand-in"; }
}
