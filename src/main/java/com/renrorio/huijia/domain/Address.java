/*
 * An envelope pairing BaseEntity's code and msg with an AddressData payload.
 */
package com.renrorio.huijia.domain;

public class Address extends BaseEntity {
	private AddressData data;

	public AddressData getData() {
		return data;
	}

	public void setData(AddressData data) {
		this.data = data;
	}
}
