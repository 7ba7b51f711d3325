/*
 * Wraps a SearchData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class Search extends BaseEntity {
	private SearchData data;

	public SearchData getData() {
		return data;
	}

	public void setData(SearchData data) {
		this.data = data;
	}
}
