/*
 * Wraps the list of PayMethodItem entries. The list is null until set and is returned by
 * reference.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class PayMethodData implements Serializable {

	private List<PayMethodItem> list;

	public List<PayMethodItem> getList() {
		return list;
	}

	public void setList(List<PayMethodItem> list) {
		this.list = list;
	}

}
