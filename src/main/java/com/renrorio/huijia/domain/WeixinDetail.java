/*
 * Wraps a WeixinDetailData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class WeixinDetail extends BaseEntity {
	private WeixinDetailData data;

	public WeixinDetailData getData() {
		return data;
	}

	public void setData(WeixinDetailData data) {
		this.data = data;
	}
}
