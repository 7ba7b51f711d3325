/*
 * Wraps an OrderStatusData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class OrderStatus extends BaseEntity {
	private OrderStatusData data;

	public OrderStatusData getData() {
		return data;
	}

	public void setData(OrderStatusData data) {
		this.data = data;
	}
}
