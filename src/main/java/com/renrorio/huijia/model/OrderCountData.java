/*
 * Wraps one OrderCountItem list without Serializable; the list is null until setList stores a
 * reference.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class OrderCountData {
	private List<OrderCountItem> list;

	public List<OrderCountItem> getList() {
		return list;
	}

	public void setList(List<OrderCountItem> list) {
		this.list = list;
	}
}
