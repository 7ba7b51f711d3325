/*
 * Pairs a kitchen notice with a list of OrderTimeDataItem entries, each a pickup or delivery slot.
 * Both fields are null until their setters run.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OrderTimeData implements Serializable {

	private String kitchen_notice;// 厨房消息
	private List<OrderTimeDataItem> list;

	public List<OrderTimeDataItem> getList() {
		return list;
	}

	public void setList(List<OrderTimeDataItem> list) {
		this.list = list;
	}

	public String getKitchen_notice() {
		return kitchen_notice;
	}

	public void setKitchen_notice(String kitchen_notice) {
		this.kitchen_notice = kitchen_notice;
	}

}
