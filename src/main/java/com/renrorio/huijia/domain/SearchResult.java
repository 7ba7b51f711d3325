/*
 * Wraps a DataBean with a list of SearchResultDataItem entries and an int total as the data of a
 * BaseEntity subtype.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class SearchResult extends BaseEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * total is stored as given and is not taken from list.size(); it reads 0 until set.
	 */
	public static class DataBean {
		private List<SearchResultDataItem> list;
		private int total;

		public List<SearchResultDataItem> getList() {
			return list;
		}

		public void setList(List<SearchResultDataItem> list) {
			this.list = list;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}
}
