/*
 * Serializable pair of an int id and a String tag with plain accessors; until the setters run, the
 * id reads 0 and the tag null.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class MineCommentItemReason implements Serializable{
	private int distr_id;
	private String distr_tag;

	public void setDistr_id(int distr_id) {
		this.distr_id = distr_id;
	}

	public void setDistr_tag(String distr_tag) {
		this.distr_tag = distr_tag;
	}

	public int getDistr_id() {
		return distr_id;
	}

	public String getDistr_tag() {
		return distr_tag;
	}
}
