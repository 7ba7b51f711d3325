/*
 * Wraps an OrderDetailData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class OrderDetail extends BaseEntity {
	private OrderDetailData data;

	public OrderDetailData getData() {
		return data;
	}

	public void setData(OrderDetailData data) {
		this.data = data;
	}
}
