/*
 * Wraps a DataBean with a list of MineOrderItem entries and a String marker as the data of a
 * BaseEntity subtype.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class MineOrder extends BaseEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<MineOrderItem> list;
		/**
		 * marker is opaque text here; nothing in the class reads, derives or changes it.
		 */
		private String marker;

		public List<MineOrderItem> getList() {
			return list;
		}

		public void setList(List<MineOrderItem> list) {
			this.list = list;
		}

		public String getMarker() {
			return marker;
		}

		public void setMarker(String marker) {
			this.marker = marker;
		}
	}
}
