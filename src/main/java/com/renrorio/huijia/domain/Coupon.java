/*
 * One coupon as given. money is a String, so an amount such as "5.50" is kept as text and must be
 * parsed before any arithmetic; is_expired and is_frozen are ints that this class does not
 * interpret.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class Coupon implements Serializable {
	private int coupon_id;
	private int is_expired;
	private int is_frozen;
	private String money;

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public int getIs_expired() {
		return is_expired;
	}

	public void setIs_expired(int is_expired) {
		this.is_expired = is_expired;
	}

	public int getIs_frozen() {
		return is_frozen;
	}

	public void setIs_frozen(int is_frozen) {
		this.is_frozen = is_frozen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
