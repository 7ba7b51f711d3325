/*
 * Wraps a list of ComplaintTagItem entries; unlike the sibling list holders, it does not implement
 * Serializable.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class ComplaintTagData {

	private List<ComplaintTagItem> list;

	public List<ComplaintTagItem> getList() {
		return list;
	}

	public void setList(List<ComplaintTagItem> list) {
		this.list = list;
	}

}
