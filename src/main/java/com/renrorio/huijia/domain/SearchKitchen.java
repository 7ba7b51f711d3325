/*
 * Wraps a SearchKitchenData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class SearchKitchen extends BaseEntity {
	private SearchKitchenData data;

	public SearchKitchenData getData() {
		return data;
	}

	public void setData(SearchKitchenData data) {
		this.data = data;
	}
}
