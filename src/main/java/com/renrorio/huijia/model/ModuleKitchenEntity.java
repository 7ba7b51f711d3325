/*
 * Serializable record of one kitchen: ids, counts and average price as ints, names, images, star,
 * distance and a recommendation message as Strings, and a list of activity tag strings. Each field
 * has one getter and one setter that read or replace it directly, with no checks or conversions.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class ModuleKitchenEntity implements Serializable {
	private int kitchen_id;
	private String kitchen_name;
	private int new_dish;
	private int eat_num;
	/**
	 * Int flag defaulting to 0; setIs_collect stores any int without limiting it to 0 or 1.
	 */
	private int is_collect;
	private String cook_image_url;
	private String cover_image_url;
	/**
	 * Average price is an int here, unlike the float prices in ModuleDishEntity, so fractional
	 * amounts cannot be held.
	 */
	private int avg_price;
	private int month_sale;
	/**
	 * Star is a String, so any numeric use needs parsing by the reader.
	 */
	private String star;
	private String distance;
	private String recommend_msg;
	/**
	 * setActivity_tags keeps the caller's list reference and getActivity_tags returns it
	 * unchanged, so edits through either are shared; it is null until set.
	 */
	private List<String> activity_tags;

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

	public int getNew_dish() {
		return new_dish;
	}

	public void setNew_dish(int new_dish) {
		this.new_dish = new_dish;
	}

	public int getEat_num() {
		return eat_num;
	}

	public void setEat_num(int eat_num) {
		this.eat_num = eat_num;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public String getCook_image_url() {
		return cook_image_url;
	}

	public void setCook_image_url(String cook_image_url) {
		this.cook_image_url = cook_image_url;
	}

	public String getCover_image_url() {
		return cover_image_url;
	}

	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}

	public int getAvg_price() {
		return avg_price;
	}

	public void setAvg_price(int avg_price) {
		this.avg_price = avg_price;
	}

	public int getMonth_sale() {
		return month_sale;
	}

	public void setMonth_sale(int month_sale) {
		this.month_sale = month_sale;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getRecommend_msg() {
		return recommend_msg;
	}

	public void setRecommend_msg(String recommend_msg) {
		this.recommend_msg = recommend_msg;
	}

	public List<String> getActivity_tags() {
		return activity_tags;
	}

	public void setActivity_tags(List<String> activity_tags) {
		this.activity_tags = activity_tags;
	}
}
