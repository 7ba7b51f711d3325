/*
 * BaseEntity's code and msg plus a CityData payload under data.
 */
package com.renrorio.huijia.domain;

public class City extends BaseEntity {
	private CityData data;

	public CityData getData() {
		return data;
	}

	public void setData(CityData data) {
		this.data = data;
	}
}
