/*
 * Wraps a single list of AddressDataItem entries; getList returns null until setList stores one.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class AddressData implements Serializable {

	private List<AddressDataItem> list;

	public List<AddressDataItem> getList() {
		return list;
	}

	public void setList(List<AddressDataItem> list) {
		this.list = list;
	}
	
}
