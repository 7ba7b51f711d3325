/*
 * Describes one recommended dish as a Serializable bean: id, name, image, eat count, kitchen name
 * and id, price and cook image. Its accessors only get and set fields.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class RecommendDishItem implements Serializable {
	private int dish_id;
	private String dish_name;
	private String image_url;
	/**
	 * A primitive int, so it reads 0 when it is unset rather than signalling absence.
	 */
	private int eat_num;
	private String kitchen_name;
	private int kitchen_id;
	/**
	 * Kept as a string and shown as given. Callers must parse it before doing arithmetic.
	 */
	private String price;
	private String cook_image_url;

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

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public int getEat_num() {
		return eat_num;
	}

	public void setEat_num(int eat_num) {
		this.eat_num = eat_num;
	}

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public int getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCook_image_url() {
		return cook_image_url;
	}

	public void setCook_image_url(String cook_image_url) {
		this.cook_image_url = cook_image_url;
	}
}
