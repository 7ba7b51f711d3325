package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class SearchKitchenData implements Serializable{
	private List<SearchKitchenItem> list;

	/**
	 * 获取 list
	 * 
	 * @return list list
	 */
	public List<SearchKitchenItem> getList() {
		// Returns the stored list itself, not a copy. It is null until setList is called.
		return list;
	}

	/**
	 * 设置  list
	 * 
	 * @param list list
	 */
	public void setList(List<SearchKitchenItem> list) {
		this.list = list;
	}
}
