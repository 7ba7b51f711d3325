/*
 * Wraps an ExpressTagData payload in a BaseEntity subtype through one getter and setter pair.
 */
package com.renrorio.huijia.domain;

public class ExpressTag extends BaseEntity {
	private ExpressTagData data;

	public ExpressTagData getData() {
		return data;
	}

	public void setData(ExpressTagData data) {
		this.data = data;
	}
}
