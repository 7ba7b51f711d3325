/*
 * Plain holder with no Serializable marker. Amounts and several flags are Strings, send_type and
 * the collect states are ints, and there are three OrderCommentDataItem lists and one
 * OrderCommentFoodItem list. Every field has a getter and setter that read or replace it directly;
 * the lists are stored by reference and are null until set.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class OrderCommentData {
	/**
	 * total_fee and real_pay_fee are Strings here, unlike the float fees in OrderCheckData, so
	 * arithmetic on them needs parsing first.
	 */
	private String total_fee;
	private String real_pay_fee;//实际支付
	/**
	 * Kept as a String though its comment reads as a yes-or-no question, so readers must compare
	 * text, not a boolean.
	 */
	private String express_host;//是否是大学城
	private String kitchen_name;
	private String kitchen_image_url;
	private int send_type;
	private String collect_msg;//收藏文案
	/**
	 * def_collect_selected and is_collected are stored independently; neither setter updates the
	 * other, so a default of -1 and an is_collected of 1 can coexist.
	 */
	private int def_collect_selected;//0、1、-1默认收藏选中状态
	private int is_collected;//是否收藏（0：没收藏，1：收藏）

	/**
	 * express, time and order share one element type, so one item layout is used for all three
	 * lists.
	 */
	private List<OrderCommentDataItem> express;//配送时间
	private List<OrderCommentDataItem> time;//堂食时间
	private List<OrderCommentDataItem> order;//取货时间
	private List<OrderCommentFoodItem> praise;//数组表名 star：1-4舌头星数 （评价内容header）

	public String getCollect_msg() {
		return collect_msg;
	}

	public void setCollect_msg(String collect_msg) {
		this.collect_msg = collect_msg;
	}

	public int getDef_collect_selected() {
		return def_collect_selected;
	}

	public void setDef_collect_selected(int def_collect_selected) {
		this.def_collect_selected = def_collect_selected;
	}

	public int getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(int is_collected) {
		this.is_collected = is_collected;
	}

	public String getReal_pay_fee() {
		return real_pay_fee;
	}

	public void setReal_pay_fee(String real_pay_fee) {
		this.real_pay_fee = real_pay_fee;
	}

	public List<OrderCommentDataItem> getTime() {
		return time;
	}

	public void setTime(List<OrderCommentDataItem> time) {
		this.time = time;
	}

	public List<OrderCommentDataItem> getOrder() {
		return order;
	}

	public void setOrder(List<OrderCommentDataItem> order) {
		this.order = order;
	}


	public List<OrderCommentFoodItem> getPraise() {
		return praise;
	}

	public void setPraise(List<OrderCommentFoodItem> praise) {
		this.praise = praise;
	}

	public String getExpress_host() {
		return express_host;
	}

	public void setExpress_host(String express_host) {
		this.express_host = express_host;
	}

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public String getKitchen_image_url() {
		return kitchen_image_url;
	}

	public void setKitchen_image_url(String kitchen_image_url) {
		this.kitchen_image_url = kitchen_image_url;
	}

	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public List<OrderCommentDataItem> getExpress() {
		return express;
	}

	public void setExpress(List<OrderCommentDataItem> express) {
		this.express = express;
	}
}
