package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class SearchTagDataItem implements Serializable{
	private String name;
	/**
	 * value is a list even though its name is singular. getValue returns that same list, and it
	 * may be null.
	 */
	private List<SearchTagDataItemValue> value;

	/**
	 * 设置  name
	 * 
	 * @param name name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 设置  value
	 * 
	 * @param value value
	 */
	public void setValue(List<SearchTagDataItemValue> value) {
		this.value = value;
	}
	/**
	 * 获取 name
	 * 
	 * @return name name
	 */
	public String getName() {
		return name;
	}
	/**
	 * 获取 value
	 * 
	 * @return value value
	 */
	public List<SearchTagDataItemValue> getValue() {
		return value;
	}
}
