package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class SearchTagData implements Serializable{
	private List<SearchTagDataItem> list;

	/**
	 * 获取 list
	 * 
	 * @return list list
	 */
	public List<SearchTagDataItem> getList() {
		// Returns the held list, not a copy, and null before setList.
		return list;
	}

	/**
	 * 设置  list
	 * 
	 * @param list list
	 */
	public void setList(List<SearchTagDataItem> list) {
		this.list = list;
	}
}
