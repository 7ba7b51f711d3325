/*
 * Holds payment timing values: tenpay_start, tenpay_expire and alipay_effective. All are Strings
 * that this class neither parses nor checks against each other.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class PayTime implements Serializable{

	private String tenpay_start;// 支付开始时间
	private String tenpay_expire;// 默认此订单支付过期时间
	private String alipay_effective;
    public String getTenpay_start() {
        return tenpay_start;
    }

    public void setTenpay_start(String tenpay_start) {
        this.tenpay_start = tenpay_start;
    }

    public String getTenpay_expire() {
        return tenpay_expire;
    }

    public void setTenpay_expire(String tenpay_expire) {
        this.tenpay_expire = tenpay_expire;
    }

    public String getAlipay_effective() {
        return alipay_effective;
    }

    public void setAlipay_effective(String alipay_effective) {
        this.alipay_effective = alipay_effective;
    }
}
