/*
 * Serializable record of one dish with its kitchen, image, optional staple and three float prices.
 * Two special_ int fields sit above the rest. Every field has one getter and one setter that read
 * or replace it with no checks, and numeric fields read 0 and strings null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class ModuleDishEntity implements Serializable {

	/**
	 * Stored as a plain int with no range check, so whatever the setter or deserializer supplies
	 * is kept.
	 */
	private int special_dish;
	private int special_limit;

	public int getSpecial_dish() {
		return special_dish;
	}

	public void setSpecial_dish(int special_dish) {
		this.special_dish = special_dish;
	}

	public int getSpecial_limit() {
		return special_limit;
	}

	public void setSpecial_limit(int special_limit) {
		this.special_limit = special_limit;
	}

	private int dish_id;
	private String dish_name;
	private int kitchen_id;
	private String kitchen_name;
	private String image_url;
	/**
	 * Int flag kept alongside staple_name and staple_price; the three are set independently, so
	 * nothing in this class keeps them consistent.
	 */
	private int has_staple;
	private String staple_name;
	private int eat_num;
	/**
	 * Distance is a String, so it is kept as received and cannot be compared numerically without
	 * parsing.
	 */
	private String distance;

	/**
	 * The three prices are separate floats; none is derived from another inside this class.
	 */
	private float price;
	private float staple_price;
	private float special_price;

	/**
	 * Int flag like has_staple, reading 0 when never set.
	 */
	private int tmr_only;

	public float getPrice() {
		return price;
	}

	public float getStaple_price() {
		return staple_price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setStaple_price(float staple_price) {
		this.staple_price = staple_price;
	}

	public float getSpecial_price() {
		return special_price;
	}

	public void setSpecial_price(float special_price) {
		this.special_price = special_price;
	}

	public int getDish_id() {
		return dish_id;
	}

	public void setDish_id(int dish_id) {
		this.dish_id = dish_id;
	}

	public String getDish_name() {
		return dish_name;
	}

	public void setDish_name(String dish_name) {
		this.dish_name = dish_name;
	}

	public int getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
	}

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public int getHas_staple() {
		return has_staple;
	}

	public void setHas_staple(int has_staple) {
		this.has_staple = has_staple;
	}

	public String getStaple_name() {
		return staple_name;
	}

	public void setStaple_name(String staple_name) {
		this.staple_name = staple_name;
	}

	public int getEat_num() {
		return eat_num;
	}

	public void setEat_num(int eat_num) {
		this.eat_num = eat_num;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getTmr_only() {
		return tmr_only;
	}

	public void setTmr_only(int tmr_only) {
		this.tmr_only = tmr_only;
	}
}
