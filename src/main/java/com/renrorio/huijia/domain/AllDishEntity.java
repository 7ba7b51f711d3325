/*
 * Extends BaseEntity with one data field carrying an AllDishDataEntity, null until setData is
 * called.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class AllDishEntity extends BaseEntity implements Serializable{

	private AllDishDataEntity data;

	public AllDishDataEntity getData() {
		return data;
	}

	public void setData(AllDishDataEntity data) {
		this.data = data;
	}

}
