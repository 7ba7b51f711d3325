/*
 * Collects the inputs for a coupon query and turns them into a map of strings. Callers fill the
 * fields through setters, then call getMapParams, which builds a new map on each call. index,
 * isOrder and select_coupon_id stay on the object only and are never put in that map.
 */
package com.renrorio.huijia.model.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CouponParams implements	Serializable {
	private int index = 0;
	private boolean isOrder;
	private int kitchen_id;
	private int send_type;
	private String dish_list;
	private String staple_list;
	private int select_coupon_id;
	private float total_fee;
	private String send_date;
	private String send_time;

	/**
	 * Converts seven fields to text by concatenating with "", so a null string becomes the text
	 * "null", and numbers use Java's form, e.g. total_fee 10f gives "10.0" and kitchen_id 3 gives
	 * "3". The returned HashMap is fresh, so callers may add or remove keys without touching this
	 * object.
	 */
	public Map<String, String> getMapParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("kitchen_id", kitchen_id + "");
		param.put("dish_list", dish_list + "");
		param.put("staple_list", staple_list + "");
		param.put("total_fee", total_fee + "");
		param.put("send_date", send_date + "");
		param.put("send_time", send_time + "");
		param.put("send_type", send_type + "");
		return param;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isOrder() {
		return isOrder;
	}

	public void setOrder(boolean isOrder) {
		this.isOrder = isOrder;
	}

	public int getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
	}

	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}

	public String getDish_list() {
		return dish_list;
	}

	public void setDish_list(String dish_list) {
		this.dish_list = dish_list;
	}

	public String getStaple_list() {
		return staple_list;
	}

	public void setStaple_list(String staple_list) {
		this.staple_list = staple_list;
	}

	public int getSelect_coupon_id() {
		return select_coupon_id;
	}

	public void setSelect_coupon_id(int select_coupon_id) {
		this.select_coupon_id = select_coupon_id;
	}

	public float getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(float total_fee) {
		this.total_fee = total_fee;
	}

	public String getSend_date() {
		return send_date;
	}

	public void setSend_date(String send_date) {
		this.send_date = send_date;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

}
