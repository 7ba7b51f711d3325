/*
 * Groups a list of OrderStatusItem entries under one time string and an int is_today flag.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class OrderStatusTime implements Serializable {
	/**
	 * is_today is an int rather than a boolean, so callers test it numerically; unset it reads 0,
	 * and getList returns the stored list itself.
	 */
	private int is_today;
	private List<OrderStatusItem> list;
	private String time;

	public int getIs_today() {
		return is_today;
	}

	public void setIs_today(int is_today) {
		this.is_today = is_today;
	}

	public List<OrderStatusItem> getList() {
		return list;
	}

	public void setList(List<OrderStatusItem> list) {
		this.list = list;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
