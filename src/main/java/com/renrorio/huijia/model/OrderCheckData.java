/*
 * Serializable snapshot of an order check: fee amounts as floats, counts and state flags as ints,
 * texts and times as Strings, plus lists of extra fees, discounts and food items and one
 * OrderCheckTicket. The class computes nothing. Every field is read and replaced through its own
 * getter and setter, so totals such as to_pay_fee and real_pay_fee hold whatever the setter or
 * deserializer gave them. Accessors follow field order.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OrderCheckData implements Serializable {
	private List<OrderFeeItem> extra_fee;//额外费用{"title":"包装费","show_all_price":1,"all_price":4,"price":"￥4","price_num":"4"}// show_all_price为1的时候,显示折扣厨房->all_price;为0的时候,只显示price,如果price为0,则显示"免费"
	/**
	 * default_send_time and send_time are two separate Strings with no link in this class;
	 * updating one leaves the other unchanged.
	 */
	private String default_send_time;//默认送达时间
	/**
	 * refresh and insure are ints, so a value outside the 0 and 1 listed beside them is stored
	 * unchanged if supplied.
	 */
	private int refresh;//1/0 是否刷新页面 1:是 0:否
	private String insure_url;//保险跳转webview
	private int insure;//这单保不保险/选择状态 0没选(默认) 1选了
	private String insure_msg;//保险信息 保险：外卖工作时比较快的跑，难免磕碰坏个包装袋，4元买份心安

	/**
	 * Fee amounts are never combined here; for example a total_fee of 30 with coupon_fee 5 does
	 * not make to_pay_fee 25, which must be set on its own.
	 */
	private float distr_fee;//配送费 number

	private float coupon_fee;//用券数量 number
	/**
	 * coupon_id is kept apart from coupon_fee, coupon_money and coupon_name; each setter changes
	 * one field only, so keeping them consistent is up to the caller.
	 */
	private int coupon_id;//用券状态
	private float balance_fee;//用余额数 number
	private float balance;//用券余额 number

	private float to_pay_fee;//支付总额 number
	private float coupon_money;//优惠券面值 number
	private float total_fee;//总价 number
	private String coupon_name;//优惠券名称 string（没有时为空）
	private String no_coupon_tip;//无券不可用文案 string
	private List<OrderCheckDetail> discount_list;//活动列表 list<object>
	private List<OrderCheckFoodItem> food_list;//商品列表 list<object>
	/**
	 * box_fee is a String while the other fees are floats, so it cannot join float arithmetic
	 * without parsing.
	 */
	private String box_fee;//打包费
	/**
	 * ticket_cnt and coupon_cnt are plain ints, not derived from the ticket object or any list
	 * size.
	 */
	private int ticket_cnt;//现有粮票数
	private int coupon_cnt;//现有优惠券数
	/**
	 * ticket is a single object, not a list, and is null until setTicket runs.
	 */
	private OrderCheckTicket ticket;//粮票
	private float real_pay_fee;//实际支付总额(已减去 过期券,过期余额)
	private String ticket_tip;//新用户导购
	private String send_time;//默认送达时间
	/**
	 * Like the other float fees, service_fee reads 0 until set and is not added into any total
	 * here.
	 */
	private float service_fee;

	/**
	 * Returns the stored list itself, so callers that add or remove entries change this object's
	 * list; it is null until set.
	 */
	public List<OrderFeeItem> getExtra_fee() {
		return extra_fee;
	}

	public void setExtra_fee(List<OrderFeeItem> extra_fee) {
		this.extra_fee = extra_fee;
	}


	public String getDefault_send_time() {
		return default_send_time;
	}

	public void setDefault_send_time(String default_send_time) {
		this.default_send_time = default_send_time;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public String getInsure_url() {
		return insure_url;
	}

	public void setInsure_url(String insure_url) {
		this.insure_url = insure_url;
	}

	public int getInsure() {
		return insure;
	}

	public void setInsure(int insure) {
		this.insure = insure;
	}

	public String getInsure_msg() {
		return insure_msg;
	}

	public void setInsure_msg(String insure_msg) {
		this.insure_msg = insure_msg;
	}

	public float getDistr_fee() {
		return distr_fee;
	}

	public void setDistr_fee(float distr_fee) {
		this.distr_fee = distr_fee;
	}

	public float getCoupon_fee() {
		return coupon_fee;
	}

	public void setCoupon_fee(float coupon_fee) {
		this.coupon_fee = coupon_fee;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public float getBalance_fee() {
		return balance_fee;
	}

	public void setBalance_fee(float balance_fee) {
		this.balance_fee = balance_fee;
	}

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public float getTo_pay_fee() {
		return to_pay_fee;
	}

	public void setTo_pay_fee(float to_pay_fee) {
		this.to_pay_fee = to_pay_fee;
	}

	public float getCoupon_money() {
		return coupon_money;
	}

	public void setCoupon_money(float coupon_money) {
		this.coupon_money = coupon_money;
	}

	public float getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(float total_fee) {
		this.total_fee = total_fee;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getNo_coupon_tip() {
		return no_coupon_tip;
	}

	public void setNo_coupon_tip(String no_coupon_tip) {
		this.no_coupon_tip = no_coupon_tip;
	}

	public List<OrderCheckDetail> getDiscount_list() {
		return discount_list;
	}

	public void setDiscount_list(List<OrderCheckDetail> discount_list) {
		this.discount_list = discount_list;
	}

	public List<OrderCheckFoodItem> getFood_list() {
		return food_list;
	}

	public void setFood_list(List<OrderCheckFoodItem> food_list) {
		this.food_list = food_list;
	}

	public String getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(String box_fee) {
		this.box_fee = box_fee;
	}

	public int getTicket_cnt() {
		return ticket_cnt;
	}

	public void setTicket_cnt(int ticket_cnt) {
		this.ticket_cnt = ticket_cnt;
	}

	public int getCoupon_cnt() {
		return coupon_cnt;
	}

	public void setCoupon_cnt(int coupon_cnt) {
		this.coupon_cnt = coupon_cnt;
	}

	public OrderCheckTicket getTicket() {
		return ticket;
	}

	public void setTicket(OrderCheckTicket ticket) {
		this.ticket = ticket;
	}

	public float getReal_pay_fee() {
		return real_pay_fee;
	}

	public void setReal_pay_fee(float real_pay_fee) {
		this.real_pay_fee = real_pay_fee;
	}

	public String getTicket_tip() {
		return ticket_tip;
	}

	public void setTicket_tip(String ticket_tip) {
		this.ticket_tip = ticket_tip;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public float getService_fee() {
		return service_fee;
	}

	public void setService_fee(float service_fee) {
		this.service_fee = service_fee;
	}
}
