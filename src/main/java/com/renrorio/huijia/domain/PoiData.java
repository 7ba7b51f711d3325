/*
 * Holds one place result: a title and snippet, a cityName and an adName, and a latitude and
 * longitude stored as doubles.
 */
package com.renrorio.huijia.domain;

public class PoiData {
	private String adName;
	private String cityName;
	/**
	 * Both coordinates default to 0.0 when unset, which is itself a valid point, so 0.0 alone
	 * cannot tell a missing value from a supplied one.
	 */
	private double latitude;
	private double longitude;
	private String snippet;
	private String title;

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
