/*
 * Wraps a FavouriteData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class Favourite extends BaseEntity {
	private FavouriteData data;

	public FavouriteData getData() {
		return data;
	}

	public void setData(FavouriteData data) {
		this.data = data;
	}
}
