/*
 * Holds a search_key that has a getter but no setter, so the field starts null.
 */
package com.renrorio.huijia.domain;

public class SearchHistory {
	private String search_key;

	public String getSearch_key() {
		return search_key;
	}
}
