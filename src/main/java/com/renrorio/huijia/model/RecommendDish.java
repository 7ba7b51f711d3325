/*
 * Wraps recommended-dish data as the payload of a BaseEntity. It is Serializable, so default
 * serialization also requires its data to be serializable.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class RecommendDish extends BaseEntity implements Serializable {
	private RecommendDishData data;

	public RecommendDishData getData() {
		return data;
	}

	public void setData(RecommendDishData data) {
		this.data = data;
	}
}
