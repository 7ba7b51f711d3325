/*
 * Wraps a MineCommentData payload in a BaseEntity subtype through one getter and setter.
 */
package com.renrorio.huijia.domain;

public class MineComment extends BaseEntity {
	private MineCommentData data;

	public MineCommentData getData() {
		return data;
	}

	public void setData(MineCommentData data) {
		this.data = data;
	}
}
