package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class SplashData implements Serializable{
	private List<SplashDataItem> list;

	/**
	 * 获取 list
	 * 
	 * @return list list
	 */
	public List<SplashDataItem> getList() {
		// Returns the stored list directly. It is null until setList is called.
		return list;
	}

	/**
	 * 设置  list
	 * 
	 * @param list list
	 */
	public void setList(List<SplashDataItem> list) {
		this.list = list;
	}
}
