/*
 * Holds one line of an order: food_id, food_name, food_type, and three amounts, food_num,
 * food_billing_num and food_price. All numbers are plain ints that read 0 until set.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class OrderMenuItem implements Serializable {
	/**
	 * food_billing_num is kept apart from food_num; the class never derives one from the other.
	 */
	private int food_billing_num;
	private int food_id;
	private String food_name;
	private int food_num;
	/**
	 * No total is stored: a line with food_num 3 at food_price 1200 yields 3600 only if a caller
	 * multiplies them.
	 */
	private int food_price;
	private int food_type;

	public int getFood_billing_num() {
		return food_billing_num;
	}

	public void setFood_billing_num(int food_billing_num) {
		this.food_billing_num = food_billing_num;
	}

	public int getFood_id() {
		return food_id;
	}

	public void setFood_id(int food_id) {
		this.food_id = food_id;
	}

	public String getFood_name() {
		return food_name;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public int getFood_num() {
		return food_num;
	}

	public void setFood_num(int food_num) {
		this.food_num = food_num;
	}

	public int getFood_price() {
		return food_price;
	}

	public void setFood_price(int food_price) {
		this.food_price = food_price;
	}

	public int getFood_type() {
		return food_type;
	}

	public void setFood_type(int food_type) {
		this.food_type = food_type;
	}
}
