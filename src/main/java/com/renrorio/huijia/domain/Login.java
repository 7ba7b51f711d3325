/*
 * Wraps a LoginData payload in a BaseEntity subtype with one getter and setter.
 */
package com.renrorio.huijia.domain;

public class Login extends BaseEntity {
	private LoginData data;

	public LoginData getData() {
		return data;
	}

	public void setData(LoginData data) {
		this.data = data;
	}
}
