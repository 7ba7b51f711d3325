/*
 * Holds three text values, description, icon and size, behind plain getters and setters.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class HomeDetailDiscount implements Serializable {
	private String description;
	private String icon;
	/**
	 * size is a String, not a number, so any arithmetic on it needs parsing by the caller first.
	 */
	private String size;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
