/*
 * Wraps a PayMethodData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class PayMethod extends BaseEntity {
	private PayMethodData data;

	public PayMethodData getData() {
		return data;
	}

	public void setData(PayMethodData data) {
		this.data = data;
	}
}
