/*
 * Carries the same CheckVersionData as VersionResponse, but takes code and msg from BaseEntity.
 */
package com.renrorio.huijia.domain;

import com.renrorio.huijia.model.CheckVersionData;

public class CheckVersion extends BaseEntity {
	private CheckVersionData data;

	public CheckVersionData getData() {
		return data;
	}

	public void setData(CheckVersionData data) {
		this.data = data;
	}
}
