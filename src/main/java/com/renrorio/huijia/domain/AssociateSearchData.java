/*
 * Wraps a list of AssociateItem entries; getList hands back the stored reference, or null before
 * setList.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class AssociateSearchData implements Serializable {

	private List<AssociateItem> list;

	public List<AssociateItem> getList() {
		return list;
	}

	public void setList(List<AssociateItem> list) {
		this.list = list;
	}
}
