/*
 * Holds five values for one tag: an id, a tag string and three int codes, with plain accessors.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class ExpressTagItem implements Serializable {

	/**
	 * Fields have no access modifier, so same-package code can read and write them directly; all
	 * ints read 0 until set.
	 */
	int distr_id;

	String distr_tag;

	int distr_star;

	int exclusive;

	int type;

	public int getDistr_id() {
		return distr_id;
	}

	public void setDistr_id(int distr_id) {
		this.distr_id = distr_id;
	}

	public int getDistr_star() {
		return distr_star;
	}

	public void setDistr_star(int distr_star) {
		this.distr_star = distr_star;
	}

	public String getDistr_tag() {
		return distr_tag;
	}

	public void setDistr_tag(String distr_tag) {
		this.distr_tag = distr_tag;
	}

	public int getExclusive() {
		return exclusive;
	}

	public void setExclusive(int exclusive) {
		this.exclusive = exclusive;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
