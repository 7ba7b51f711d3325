/*
 * Wraps one list of TuiTagItem values behind a plain getter and setter.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class TuiTagData {
	private List<TuiTagItem> list;

	public List<TuiTagItem> getList() {
		return list;
	}

	public void setList(List<TuiTagItem> list) {
		this.list = list;
	}
}
