/*
 * Wraps one page of KitchenCommentItem entries plus two counts, total and totalPage, as the data
 * of a BaseEntity subtype.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class KitchenComment extends BaseEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * The counts are stored as given: nothing here derives them from or checks them against
	 * list.size(), and each reads 0 until set.
	 */
	public static class DataBean {
		private List<KitchenCommentItem> list;
		private int total;
		private int totalPage;

		public List<KitchenCommentItem> getList() {
			return list;
		}

		public void setList(List<KitchenCommentItem> list) {
			this.list = list;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}
	}
}
