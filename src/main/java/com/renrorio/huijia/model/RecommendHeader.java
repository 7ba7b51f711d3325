/*
 * Holds the top of a recommendation page: tag state items and recommended dish items. Each setter
 * also wraps its list in a StewardStateList or StewardDishList. The public wrapper fields stay
 * null until the matching setter runs, and they go stale if the raw lists are assigned any other
 * way.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class RecommendHeader {

	private List<StewardStateItem> tag; // 标签，如：光盘打卡，营养，安全
	private List<StewardDishItem> tag_recommend; // 管家推荐，如：火锅

	public StewardDishList dishList;
	public StewardStateList stateList;

	public List<StewardDishItem> getTag_recommend() {
		return tag_recommend;
	}

	public void setTag_recommend(List<StewardDishItem> tag_recommend) {
		this.tag_recommend = tag_recommend;
		// Rebuilt on every call, so the wrapper always reflects the latest list passed to this
		// setter.
		dishList = new StewardDishList(tag_recommend);
	}

	public List<StewardStateItem> getTag() {
		return tag;
	}

	public void setTag(List<StewardStateItem> tag) {
		this.tag = tag;
		stateList = new StewardStateList(tag);
	}

	@Override
	public String toString() {
		return "RecommendHeader{" + "tag=" + tag + ", tag_recommend=" + tag_recommend + '}';
	}

	public StewardDishList getDishList() {
		return dishList;
	}

	public StewardStateList getStateList() {
		return stateList;
	}

	/**
	 * True only when both wrappers are absent or empty. A header with only tags or only dishes is
	 * not empty.
	 */
	public boolean isEmpty() {
		return (dishList == null || dishList.isEmpty()) && (stateList == null || stateList.isEmpty());
	}
}
