/*
 * Holds the list of recommended dish modules. Default serialization also needs the list and each
 * RecommendDishEntity in it to be serializable.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class RecommendDishData implements Serializable {
	private List<RecommendDishEntity> modules;

	public List<RecommendDishEntity> getModules() {
		return modules;
	}

	public void setModules(List<RecommendDishEntity> modules) {
		this.modules = modules;
	}
}
