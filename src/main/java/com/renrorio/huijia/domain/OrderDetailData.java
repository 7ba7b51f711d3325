/*
 * Holds the full detail of one order: kitchen and address text, times, delivery type and slot,
 * payment type and split amounts, status, item list, contact fields, a timeout count, coupon and
 * insurance values, and a complaint flag. Every member is a plain getter or setter that stores or
 * returns its field unchanged, so no method derives one amount from another. Some money fields are
 * float and others are String, so callers must parse the String ones before doing arithmetic. No
 * serialVersionUID is declared, so any member change breaks earlier serialized copies.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class OrderDetailData implements Serializable {

	private String kitchen_name;
	private String address;
	private String create_time;
	private String order_no;
	private int send_type;
	private String send_date;
	private String send_time;
	private int pay_type;
	/**
	 * These four amounts are text, unlike total_fee and pay_fee below. A value such as "12.50"
	 * must be parsed before use, and an unset one is null rather than 0.
	 */
	private String alipay_fee;
	private String tenpay_fee;
	private String balance_fee;
	private String distr_fee;
	private float total_fee;
    /**
     * When unset, this reads 0, which is none of the listed codes.
     */
    private int order_status; //1=等待付款，2=待退款，3=已退款，4=待接单，5=超时订单，6=菜厨拒接订单，7=配送中
    //8=菜厨延迟，9=已送达，10=退款中，11=完结订单，12=等待自提，13=拒接自提并退款，15=确定自提
	private float pay_fee;
	private String to_pay_fee;
	/**
	 * This is null until setFood_list runs; getFood_list returns this very list, so edits a caller
	 * makes change the object's contents.
	 */
	private List<OrderMenuItem> food_list;
	private int kitchen_id;
	/**
	 * A plain int stored as given. Nothing here counts it down, so it reflects only the moment the
	 * object was filled.
	 */
	private int timeout_remaining;
	private String kitchen_phone;
	private float coupon_fee;
	private String ordinal;
	/**
	 * An unset object reads 0, the first listed value, so a missing field and an explicit 0 look
	 * the same.
	 */
	private int insure;//0不需要，1需要，2已经申请了
	private String insure_msg;
	private String reason;
	private String message;

    /**
     * The accessors for linkman and phone sit above their field declarations, which Java allows.
     */
    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String linkman;
        private String phone;

    private String tel_msg;
	private String express; //邮寄方式
	/**
	 * An int flag with no range check; it reads 0 until setCan_complain runs.
	 */
	private  int can_complain;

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

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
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

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getAlipay_fee() {
		return alipay_fee;
	}

	public void setAlipay_fee(String alipay_fee) {
		this.alipay_fee = alipay_fee;
	}

	public String getTenpay_fee() {
		return tenpay_fee;
	}

	public void setTenpay_fee(String tenpay_fee) {
		this.tenpay_fee = tenpay_fee;
	}

	public String getBalance_fee() {
		return balance_fee;
	}

	public void setBalance_fee(String balance_fee) {
		this.balance_fee = balance_fee;
	}

	public String getDistr_fee() {
		return distr_fee;
	}

	public void setDistr_fee(String distr_fee) {
		this.distr_fee = distr_fee;
	}

	public float getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(float total_fee) {
		this.total_fee = total_fee;
	}

	public float getPay_fee() {
		return pay_fee;
	}

	public void setPay_fee(float pay_fee) {
		this.pay_fee = pay_fee;
	}

	public String getTo_pay_fee() {
		return to_pay_fee;
	}

	public void setTo_pay_fee(String to_pay_fee) {
		this.to_pay_fee = to_pay_fee;
	}

	public int getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
	}

	public int getTimeout_remaining() {
		return timeout_remaining;
	}

	public void setTimeout_remaining(int timeout_remaining) {
		this.timeout_remaining = timeout_remaining;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getKitchen_phone() {
		return kitchen_phone;
	}

	public void setKitchen_phone(String kitchen_phone) {
		this.kitchen_phone = kitchen_phone;
	}

	public float getCoupon_fee() {
		return coupon_fee;
	}

	public void setCoupon_fee(float coupon_fee) {
		this.coupon_fee = coupon_fee;
	}

	public String getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(String ordinal) {
		this.ordinal = ordinal;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTel_msg() {
		return tel_msg;
	}

	public void setTel_msg(String tel_msg) {
		this.tel_msg = tel_msg;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public int getCan_complain() {
		return can_complain;
	}

	public void setCan_complain(int can_complain) {
		this.can_complain = can_complain;
	}

	public List<OrderMenuItem> getFood_list() {
		return food_list;
	}

	public void setFood_list(List<OrderMenuItem> food_list) {
		this.food_list = food_list;
	}
}
