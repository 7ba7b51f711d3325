package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class WalletData implements Serializable{
	/**
	 * Amounts are floats, so a decimal value such as 0.1 is held only approximately and sums may
	 * be off in the last digit.
	 */
	private float balance;//"我的余额"
	private float benefit;
	/**
	 * total is set on its own. Nothing here derives it from balance and benefit or checks that
	 * they agree.
	 */
	private float total;
	private String coupon_desc_url;//"优惠券说明地址"
	private List<Coupon> coupon_list;// "优惠券列表"

	/**
	 * 获取 balance
	 * 
	 * @return balance balance
	 */
	public float getBalance() {
		return balance;
	}

	/**
	 * 设置  balance
	 * 
	 * @param balance balance
	 */
	public void setBalance(float balance) {
		this.balance = balance;
	}

	/**
	 * 获取 benefit
	 * 
	 * @return benefit benefit
	 */
	public float getBenefit() {
		return benefit;
	}

	/**
	 * 设置  benefit
	 * 
	 * @param benefit benefit
	 */
	public void setBenefit(float benefit) {
		this.benefit = benefit;
	}

	/**
	 * 获取 total
	 * 
	 * @return total total
	 */
	public float getTotal() {
		return total;
	}

	/**
	 * 设置  total
	 * 
	 * @param total total
	 */
	public void setTotal(float total) {
		this.total = total;
	}

	/**
	 * 获取 coupon_desc_url
	 * 
	 * @return coupon_desc_url coupon_desc_url
	 */
	public String getCoupon_desc_url() {
		return coupon_desc_url;
	}

	/**
	 * 设置  coupon_desc_url
	 * 
	 * @param coupon_desc_url coupon_desc_url
	 */
	public void setCoupon_desc_url(String coupon_desc_url) {
		this.coupon_desc_url = coupon_desc_url;
	}

	/**
	 * 获取 coupon_list
	 * 
	 * @return coupon_list coupon_list
	 */
	public List<Coupon> getCoupon_list() {
		return coupon_list;
	}

	/**
	 * 设置  coupon_list
	 * 
	 * @param coupon_list coupon_list
	 */
	public void setCoupon_list(List<Coupon> coupon_list) {
		this.coupon_list = coupon_list;
	}
}
