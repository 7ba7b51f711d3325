/*
 * Wraps a list of FavouriteItem entries; getList returns the stored list, or null before setList.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class FavouriteData implements Serializable {

	private List<FavouriteItem> list;

	public List<FavouriteItem> getList() {
		return list;
	}

	public void setList(List<FavouriteItem> list) {
		this.list = list;
	}
}
