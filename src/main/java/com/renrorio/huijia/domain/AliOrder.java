/*
 * An answer envelope whose only added field is an AliOrderData payload.
 */
package com.renrorio.huijia.domain;

public class AliOrder extends BaseEntity {
	private AliOrderData data;

	public AliOrderData getData() {
		return data;
	}

	public void setData(AliOrderData data) {
		this.data = data;
	}
}
