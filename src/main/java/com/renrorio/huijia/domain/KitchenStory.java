/*
 * Wraps a KitchenStoryData payload, imported from the model package, in a BaseEntity subtype
 * through one getter and setter.
 */
package com.renrorio.huijia.domain;

import com.renrorio.huijia.model.KitchenStoryData;

public class KitchenStory extends BaseEntity {
	private KitchenStoryData data;

	public KitchenStoryData getData() {
		return data;
	}

	public void setData(KitchenStoryData data) {
		this.data = data;
	}
}
