/*
 * Extends BaseEntity with a single OperationData payload, which is null until setData runs.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class Operation extends BaseEntity implements Serializable {

	private OperationData data;

	public OperationData getData() {
		return data;
	}

	public void setData(OperationData data) {
		this.data = data;
	}
}
