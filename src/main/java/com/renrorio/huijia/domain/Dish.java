/*
 * One dish line with its price, stock and staple counts as ints. No setter checks its value, so
 * count can exceed stock or go negative unless callers prevent it. It is Serializable; a fresh
 * instance starts with every int at 0 and name null.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class Dish implements Serializable {
	private int count;
	private int dish_id;
	private int has_staple;
	/**
	 * price is an int here, while DishDetail carries dish_price as a String.
	 */
	private int price;
	private int staple_num;
	private int stock;
	private int tmr_only;
	private String name;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDish_id() {
		return dish_id;
	}

	public void setDish_id(int dish_id) {
		this.dish_id = dish_id;
	}

	public int getHas_staple() {
		return has_staple;
	}

	public void setHas_staple(int has_staple) {
		this.has_staple = has_staple;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getStaple_num() {
		return staple_num;
	}

	public void setStaple_num(int staple_num) {
		this.staple_num = staple_num;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getTmr_only() {
		return tmr_only;
	}

	public void setTmr_only(int tmr_only) {
		this.tmr_only = tmr_only;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
