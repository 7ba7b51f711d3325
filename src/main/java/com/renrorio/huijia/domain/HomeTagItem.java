/*
 * Holds a name, an int pid and a tags value together as one item.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class HomeTagItem implements Serializable {
	private String name;
	private int pid;
	/**
	 * tags is a single String; splitting it into separate values, if needed, is left to callers.
	 */
	private String tags;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
