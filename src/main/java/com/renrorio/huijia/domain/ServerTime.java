/*
 * Wraps a ServerTimeData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class ServerTime extends BaseEntity {
	private ServerTimeData data;

	public ServerTimeData getData() {
		return data;
	}

	public void setData(ServerTimeData data) {
		this.data = data;
	}
}
