/*
 * Holds the result of an order pre-check as a plain bean: fee amounts, insurance state, the chosen
 * address and send time, nested coupon, ticket and dialog objects, and lists of foods and extra
 * fees. All fields except send_time_tip are private and reached through getters and setters with
 * no logic, so nothing here checks or computes values. Most money amounts are strings, and box_fee
 * alone is a float. A caller reads these values after the bean is filled, and the dialog and
 * refresh fields tell it what to do next.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class PreCheckData {
	private String policy_ids;          // 餐费保险id
	private int address_id;             // 选择的地址
	/**
	 * The only amount held as a number. The other fees are strings, so they must be parsed before
	 * any sum or comparison with this one.
	 */
	private float box_fee;              // 餐盒费
	private String box_fee_tip;		    // 餐盒费提示
	private String distr_fee;           // 配送服务费
	private String balance_fee;         // 账户余额
	private String service_fee;         // 服务费

	/**
	 * Kept as text like the other totals, so it is shown exactly as set. Nothing here keeps it
	 * consistent with total_fee, concession_fee or real_pay_fee.
	 */
	private String to_pay_fee;          // 未折扣打折后的在线支付总价
	private String total_fee;           // 订单总价
	private String concession_fee;      // 抵扣
	private String balance;             // 可用余额
	private String real_pay_fee;        // 实际的在线支付总价
	/**
	 * A primitive int, so if it is never set it stays 0, which the trailing codes read as the
	 * insured state.
	 */
	private int insure;                 // 0有保险，1转让中，2无保险
	private String insure_msg;          // 保险提示文字
	private String insure_url;          // 保险转让 url
	private PreCheckCoupon coupon;      // 优惠券
	private PreCheckTicket ticket;      // 饭票
	private PreCheckSendTime send_time; // 选择的配送时间
	/**
	 * Public and without accessors, unlike every other field, so callers read and write it
	 * directly.
	 */
	public String send_time_tip;        // 配送时间提示
	/**
	 * Null until set. The getter returns this same list instance, so changes a caller makes to it
	 * show up here.
	 */
	private List<PreCheckFood> food_list;
	private List<PreCheckExtraFee> extra_fee;                 // 特殊餐具 ， 配送范围外价格
	private List<PreCheckExtraFee> order_fee_list;            // 配送范围外价格
	private PreCheckDialog dialog;        // pre检查 弹框
	/**
	 * Stays 0 if it is never set. Callers decide what a nonzero value means.
	 */
	private int refresh;                  // 是否需要刷新

	public String getPolicy_ids() {
		return policy_ids;
	}

	public float getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(float box_fee) {
		this.box_fee = box_fee;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public String getDistr_fee() {
		return distr_fee;
	}

	public void setDistr_fee(String distr_fee) {
		this.distr_fee = distr_fee;
	}

	public String getBalance_fee() {
		return balance_fee;
	}

	public void setBalance_fee(String balance_fee) {
		this.balance_fee = balance_fee;
	}

	public String getService_fee() {
		return service_fee;
	}

	public void setService_fee(String service_fee) {
		this.service_fee = service_fee;
	}

	public void setPolicy_ids(String policy_ids) {
		this.policy_ids = policy_ids;
	}

	public int getInsure() {
		return insure;
	}

	public void setInsure(int insure) {
		this.insure = insure;
	}

	public String getTo_pay_fee() {
		return to_pay_fee;
	}

	public void setTo_pay_fee(String to_pay_fee) {
		this.to_pay_fee = to_pay_fee;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getConcession_fee() {
		return concession_fee;
	}

	public void setConcession_fee(String concession_fee) {
		this.concession_fee = concession_fee;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getReal_pay_fee() {
		return real_pay_fee;
	}

	public void setReal_pay_fee(String real_pay_fee) {
		this.real_pay_fee = real_pay_fee;
	}

	public String getBox_fee_tip() {
		return box_fee_tip;
	}

	public void setBox_fee_tip(String box_fee_tip) {
		this.box_fee_tip = box_fee_tip;
	}

	public String getInsure_msg() {
		return insure_msg;
	}

	public void setInsure_msg(String insure_msg) {
		this.insure_msg = insure_msg;
	}

	public String getInsure_url() {
		return insure_url;
	}

	public void setInsure_url(String insure_url) {
		this.insure_url = insure_url;
	}

	public PreCheckCoupon getCoupon() {
		return coupon;
	}

	public void setCoupon(PreCheckCoupon coupon) {
		this.coupon = coupon;
	}

	public PreCheckTicket getTicket() {
		return ticket;
	}

	public void setTicket(PreCheckTicket ticket) {
		this.ticket = ticket;
	}

	public PreCheckSendTime getSend_time() {
		return send_time;
	}

	public void setSend_time(PreCheckSendTime send_time) {
		this.send_time = send_time;
	}

	public List<PreCheckFood> getFood_list() {
		return food_list;
	}

	/**
	 * Stores the caller's list reference as given, without copying it.
	 */
	public void setFood_list(List<PreCheckFood> food_list) {
		this.food_list = food_list;
	}

	public List<PreCheckExtraFee> getExtra_fee() {
		return extra_fee;
	}

	public void setExtra_fee(List<PreCheckExtraFee> extra_fee) {
		this.extra_fee = extra_fee;
	}

	public List<PreCheckExtraFee> getOrder_fee_list() {
		return order_fee_list;
	}

	public void setOrder_fee_list(List<PreCheckExtraFee> order_fee_list) {
		this.order_fee_list = order_fee_list;
	}

	public PreCheckDialog getDialog() {
		return dialog;
	}

	public void setDialog(PreCheckDialog dialog) {
		this.dialog = dialog;
	}

	public int getAddress_id() {
		return address_id;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}
}
