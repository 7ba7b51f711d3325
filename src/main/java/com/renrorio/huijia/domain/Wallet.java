/*
 * Wraps a WalletData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class Wallet extends BaseEntity {
	private WalletData data;

	public WalletData getData() {
		return data;
	}

	public void setData(WalletData data) {
		this.data = data;
	}
}
