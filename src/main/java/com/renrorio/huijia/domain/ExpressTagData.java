/*
 * Pairs an int all_tag_star with a list of ExpressTagItem entries.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class ExpressTagData implements Serializable {

	/**
	 * Package-private, so other classes in this package can bypass the accessors.
	 */
	int all_tag_star;

	List<ExpressTagItem> list;

	public int getAll_tag_star() {
		return all_tag_star;
	}

	public void setAll_tag_star(int all_tag_star) {
		this.all_tag_star = all_tag_star;
	}

	public List<ExpressTagItem> getList() {
		return list;
	}

	public void setList(List<ExpressTagItem> list) {
		this.list = list;
	}
}
