/*
 * Holds the values for one favourited kitchen entry: an id, name, image link, distance, address
 * and three int codes, each with a getter and setter that pass values through unchanged.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class FavouriteItem implements Serializable {

	private int kitchen_id;
	private String kitchen_name;
	/**
	 * Stored as an int rather than a boolean, so values other than 0 and 1 are kept as given.
	 */
	private int is_auth;
	private String kitchen_image_url;
	/**
	 * Kept as text, so numeric comparison between entries needs parsing first.
	 */
	private String distance;
	private String address;
	private int star;
	private int is_open;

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

	public int getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(int is_auth) {
		this.is_auth = is_auth;
	}

	public String getKitchen_image_url() {
		return kitchen_image_url;
	}

	public void setKitchen_image_url(String kitchen_image_url) {
		this.kitchen_image_url = kitchen_image_url;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getIs_open() {
		return is_open;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}
}
