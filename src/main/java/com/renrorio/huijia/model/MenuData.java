/*
 * Serializable wrapper around one MenuDetail list, which stays null until setList stores a
 * reference.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class MenuData implements Serializable {
	private List<MenuDetail> list;

	public List<MenuDetail> getList() {
		return list;
	}

	public void setList(List<MenuDetail> list) {
		this.list = list;
	}
}
