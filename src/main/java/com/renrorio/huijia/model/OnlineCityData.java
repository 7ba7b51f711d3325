/*
 * Serializable wrapper for one OnlineCityItem list, stored and returned as the same reference,
 * null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OnlineCityData implements Serializable {
	private List<OnlineCityItem> list;

	public List<OnlineCityItem> getList() {
		return list;
	}

	public void setList(List<OnlineCityItem> list) {
		this.list = list;
	}
}
