/*
 * Wraps a DataBean holding a title and an icon string as the data of a BaseEntity subtype.
 */
package com.renrorio.huijia.domain;

public class OrderDetailCoupon extends BaseEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Both fields start null; the nested class is static, so it needs no outer instance.
	 */
	public static class DataBean {
		private String title;
		private String icon;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}
	}
}
