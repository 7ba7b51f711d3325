/*
 * Wraps a HomeTagData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class HomeTag extends BaseEntity {
	private HomeTagData data;

	public HomeTagData getData() {
		return data;
	}

	public void setData(HomeTagData data) {
		this.data = data;
	}
}
