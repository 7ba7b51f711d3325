/*
 * Plain mutable holder for order payment values: two nested objects, a fee, two strings and a type
 * code, each with a getter and setter that store and return values unchanged.
 */
package com.renrorio.huijia.domain;

import com.renrorio.huijia.model.PayKey;

import java.io.Serializable;

public class AliOrderData implements Serializable {

	private PayKey payment_keys;

	private PayTime payment_ctr;

	/**
	 * Stored as a float, so a decimal amount such as 0.1 is held only approximately; unset, it
	 * reads 0.0.
	 */
	private float payment_fee;

	private String ordinal;
	
	private String remarks;
	
	/**
	 * No range check is made; it reads 0 until set.
	 */
	private int current_type;

	public int getCurrent_type() {
		return current_type;
	}

	public void setCurrent_type(int current_type) {
		this.current_type = current_type;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public float getPayment_fee() {
		return payment_fee;
	}

	public void setPayment_fee(float payment_fee) {
		this.payment_fee = payment_fee;
	}

	public String getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(String ordinal) {
		this.ordinal = ordinal;
	}

	public PayKey getPayment_keys() {
		return payment_keys;
	}

	public void setPayment_keys(PayKey payment_keys) {
		this.payment_keys = payment_keys;
	}

	public PayTime getPayment_ctr() {
		return payment_ctr;
	}

	public void setPayment_ctr(PayTime payment_ctr) {
		this.payment_ctr = payment_ctr;
	}
	
}
