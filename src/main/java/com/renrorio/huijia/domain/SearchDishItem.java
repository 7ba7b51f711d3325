/*
 * Holds one dish result: name, image_url, price and eat_num, plus the kitchen it belongs to, its
 * distance and an int over_distr_radius. Accessors pass fields through with no parsing or checks.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class SearchDishItem implements Serializable {
	/**
	 * distance is text, so comparing two results by distance needs parsing first.
	 */
	private String distance;
	private int eat_num;
	private String image_url;
	/**
	 * kitchen_id is a long here, so ids above 2147483647 fit, unlike the int kitchen_id in
	 * OrderStatusKitchen.
	 */
	private long kitchen_id;
	private String kitchen_name;
	private String name;
	/**
	 * over_distr_radius is an int, not a boolean; callers test its number, and it reads 0 until
	 * set.
	 */
	private int over_distr_radius;
	/**
	 * price is a bare int with no unit recorded in this class.
	 */
	private int price;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getEat_num() {
		return eat_num;
	}

	public void setEat_num(int eat_num) {
		this.eat_num = eat_num;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public long getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(long kitchen_id) {
		this.kitchen_id = kitchen_id;
	}

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOver_distr_radius() {
		return over_distr_radius;
	}

	public void setOver_distr_radius(int over_distr_radius) {
		this.over_distr_radius = over_distr_radius;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
