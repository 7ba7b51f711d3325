/*
 * Carries one display entry: an image_url, a jump_url, an int action code and int width and
 * height, behind plain getters and setters with no checks.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class HomeDataAdDetail implements Serializable {
	/**
	 * Unset int fields read as 0, so a width or height of 0 cannot tell a missing value from a
	 * supplied one.
	 */
	private int action;
	private int height;
	private String image_url;
	private String jump_url;
	private int width;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getJump_url() {
		return jump_url;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
