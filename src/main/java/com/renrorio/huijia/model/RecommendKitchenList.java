/*
 * Holds one page of a recommended-kitchen module and wraps its list with size, get, set and
 * isEmpty helpers that treat a null list as empty. updateCollectStateById toggles one kitchen's
 * collected flag and changes its count in place, then returns where the kitchen was found.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class RecommendKitchenList {

	private int module_id; // 模块ID
	private int page; // 当前页码
	private String size; // 展示数量

	public List<RecommendKitchenItem> list;

	public int getModule_id() {
		return module_id;
	}

	public void setModule_id(int module_id) {
		this.module_id = module_id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public List<RecommendKitchenItem> getList() {
		return list;
	}

	public void setList(List<RecommendKitchenItem> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "RecommendKitchenList{" +
				"module_id=" + module_id +
				", page=" + page +
				", size='" + size + '\'' +
				", list=" + list +
				'}';
	}

	/**
	 * Reports 0 for a null list instead of throwing.
	 */
	public int size() {
		return list == null ? 0 : list.size();
	}

	public RecommendKitchenItem get(int position) {
		// Returns null when the list is null or the position is past its end.
		return (list != null && list.size() > position) ? list.get(position) : null;
	}

	public void set(int position, RecommendKitchenItem item) {
		// Out-of-range writes are ignored without any signal to the caller.
		if (list != null && position < list.size()) {
			list.set(position, item);
		}
	}

	public boolean isEmpty() {
		return list == null || list.isEmpty();
	}

	/**
	 * 更新收藏后美味收藏数、状态
	 *
	 * @param kitchenId
	 * @return 匹配项的位置；kitchenId 为空或列表为空时为 -1，未找到时为列表长度
	 */
	public int updateCollectStateById(String kitchenId) {
		int position = -1;
		if (!TextUtils.isEmpty(kitchenId) && !isEmpty()) {
			position = 0;
			// Only the first matching kitchen changes. Null items and items without an id are
			// skipped but still advance position.
			for (RecommendKitchenItem item : list) {
				if (item != null && !item.isEmpty() && kitchenId.equals(item.getKitchen_id())) {
					// The flag is flipped before the count is adjusted, so the sign follows the
					// new state. For example, an uncollected item with "5" becomes collected with
					// "6", and a collected one with "12" drops to "11".
					boolean isCollected = !item.is_collected();
					int starsNum = StringUtil.getIntFromString(item.getCollection_num()) + (isCollected ? 1 : (-1));
					item.setCollection_num("" + starsNum);
					item.setIs_collected(isCollected);
					list.set(position, item);
					break;
				}
				position++;
			}
		}
		return position;
	}
}
