/*
 * Holds a name, a tags string and an int type behind plain getters and setters.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class SearchTagDataItemValue implements Serializable {
	private String name;
	/**
	 * tags is one String, and any split into parts is left to callers; type reads 0 until set.
	 */
	private String tags;
	private int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
