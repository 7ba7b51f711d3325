/*
 * Display data for one dish: an image URL, a name and a price kept as a String. Because Dish keeps
 * price as an int, the two need parsing before they can be compared; type is an int whose values
 * this class leaves uninterpreted.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class DishDetail implements Serializable {
	private String dish_image_url;
	private String dish_name;
	private String dish_price;
	private int type;

	public String getDish_image_url() {
		return dish_image_url;
	}

	public void setDish_image_url(String dish_image_url) {
		this.dish_image_url = dish_image_url;
	}

	public String getDish_name() {
		return dish_name;
	}

	public void setDish_name(String dish_name) {
		this.dish_name = dish_name;
	}

	public String getDish_price() {
		return dish_price;
	}

	public void setDish_price(String dish_price) {
		this.dish_price = dish_price;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
