/*
 * Splits the semicolon-separated payment result into its status, result and memo parts, each
 * written as key={value}. Callers check getResultStatus against the status codes listed above.
 */
package com.renrorio.huijia.utils.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，由PayTask返回的字符串解析，例如
 * "resultStatus={9000};memo={};result={...}"。9000成功，8000处理中，4000失败，6001取消，6002网络错误。
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // The "=" in each prefix keeps the parts apart: "resultStatus=..." does not start with
            // "result=", so the order of these checks does not matter.
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result=")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo=")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // A part without the braces yields null; otherwise the outer braces are cut off, so
        // "resultStatus={9000}" with key "resultStatus" gives "9000".
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.length() - 1);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
