/*
 * Wraps an OrderData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class Order extends BaseEntity {
	private OrderData data;

	public OrderData getData() {
		return data;
	}

	public void setData(OrderData data) {
		this.data = data;
	}
}
