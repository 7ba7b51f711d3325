/*
 * A dish id and name plus an int is_praise; unlike Dish, it is not Serializable and extends
 * nothing.
 */
package com.renrorio.huijia.domain;

public class CommentPraise {
	private int dish_id;
	private String dish_name;
	private int is_praise;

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

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}
}
