/*
 * Wraps a list of CityDataItem entries, returned exactly as stored and null until setList runs.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class CityData implements Serializable {

	private List<CityDataItem> list;

	public List<CityDataItem> getList() {
		return list;
	}

	public void setList(List<CityDataItem> list) {
		this.list = list;
	}

}
