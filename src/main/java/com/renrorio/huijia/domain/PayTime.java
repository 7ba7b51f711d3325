/*
 * Holds three payment time values as plain strings. Nothing here parses them or checks that the
 * start comes before the expiry.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class PayTime implements Serializable {
	private String tenpay_start;
	private String tenpay_expire;
	/**
	 * A single string, unlike the start and expire pair above; it is null until its setter runs.
	 */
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
