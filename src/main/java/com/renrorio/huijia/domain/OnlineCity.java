/*
 * Wraps an OnlineCityData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class OnlineCity extends BaseEntity {
	private OnlineCityData data;

	public OnlineCityData getData() {
		return data;
	}

	public void setData(OnlineCityData data) {
		this.data = data;
	}
}
