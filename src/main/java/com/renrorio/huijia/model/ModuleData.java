/*
 * Serializable wrapper for one ModuleItem list; setList keeps the caller's list itself, so later
 * edits to it show through getList.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class ModuleData implements Serializable {
	private List<ModuleItem> list;

	public List<ModuleItem> getList() {
		return list;
	}

	public void setList(List<ModuleItem> list) {
		this.list = list;
	}
}
