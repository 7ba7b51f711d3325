/*
 * Wraps a SearchHotData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class SearchHot extends BaseEntity {
	private SearchHotData data;

	public SearchHotData getData() {
		return data;
	}

	public void setData(SearchHotData data) {
		this.data = data;
	}
}
