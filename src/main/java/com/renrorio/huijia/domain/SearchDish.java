/*
 * Wraps a SearchDishData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class SearchDish extends BaseEntity {
	private SearchDishData data;

	public SearchDishData getData() {
		return data;
	}

	public void setData(SearchDishData data) {
		this.data = data;
	}
}
