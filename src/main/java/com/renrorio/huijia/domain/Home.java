/*
 * Holds a response whose data is a DataBean carrying two lists, list and promotion_list, each
 * stored and handed back by reference.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class Home extends BaseEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without a Home instance; both lists start null until
	 * set.
	 */
	public static class DataBean {
		private List<HomeDataDetail> list;
		private List<HomeDataAd> promotion_list;

		public List<HomeDataDetail> getList() {
			return list;
		}

		public void setList(List<HomeDataDetail> list) {
			this.list = list;
		}

		public List<HomeDataAd> getPromotion_list() {
			return promotion_list;
		}

		public void setPromotion_list(List<HomeDataAd> promotion_list) {
			this.promotion_list = promotion_list;
		}
	}
}
