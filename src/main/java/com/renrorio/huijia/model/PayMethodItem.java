/*
 * Describes one payment option: its type code, config id, description, recommend flag and a
 * display order number.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class PayMethodItem implements Serializable {
	private int is_recommend;// 是否推荐的支付方式，1是，0否
	/**
	 * Stored only and not used for sorting here, so a caller must order the list by this value
	 * itself.
	 */
	private int order;// 显示排列顺序
	private int pay_type;// 1支付宝，3微信,4满减支付
	private int payment_config_id;// 支付方式id
	private String description;

	public int getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * Returns the raw code, and the values named in the field note are not enforced.
	 */
	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public int getPayment_config_id() {
		return payment_config_id;
	}

	public void setPayment_config_id(int payment_config_id) {
		this.payment_config_id = payment_config_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
}
