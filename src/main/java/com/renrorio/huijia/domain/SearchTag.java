package com.renrorio.huijia.domain;

import java.io.Serializable;

public class SearchTag extends BaseEntity implements Serializable{
	/**
	 * Null until setData runs. Other fields come from BaseEntity.
	 */
	private SearchTagData data;

	/**
	 * 获取 data
	 * 
	 * @return data data
	 */
	public SearchTagData getData() {
		return data;
	}

	/**
	 * 设置  data
	 * 
	 * @param data data
	 */
	public void setData(SearchTagData data) {
		this.data = data;
	}
}
