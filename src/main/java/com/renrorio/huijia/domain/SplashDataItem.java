/*
 * Holds one image entry with an image_url and three ints: start_time, end_time and weight.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class SplashDataItem implements Serializable {
	/**
	 * The times are plain ints; nothing here checks that start_time comes before end_time.
	 */
	private int end_time;
	private String image_url;
	private int start_time;
	/**
	 * weight is stored as given and is used by nothing in this class.
	 */
	private int weight;

	public int getEnd_time() {
		return end_time;
	}

	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public int getStart_time() {
		return start_time;
	}

	public void setStart_time(int start_time) {
		this.start_time = start_time;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
