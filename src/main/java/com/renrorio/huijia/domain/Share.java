/*
 * Wraps a ShareData payload in a BaseEntity subtype and marks it Serializable, so default
 * serialization of a Share also writes its data field.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class Share extends BaseEntity implements Serializable {
	private ShareData data;

	public ShareData getData() {
		return data;
	}

	public void setData(ShareData data) {
		this.data = data;
	}
}
