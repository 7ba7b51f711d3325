/*
 * Carries one string, relate_value, with a plain getter and setter; it is null until set.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class AssociateItem implements Serializable {

	private String relate_value;

	public String getRelate_value() {
		return relate_value;
	}

	public void setRelate_value(String relate_value) {
		this.relate_value = relate_value;
	}

}
