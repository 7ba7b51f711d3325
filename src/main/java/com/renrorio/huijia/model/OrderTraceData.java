/*
 * Holds data for tracing a delivery: user, kitchen, walk and receive points as Strings, a distance
 * String, dm_name, dm_phone and a list of coordinate Strings. Unlike most models here, it does not
 * implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class OrderTraceData {
	private String user_point;
	private String kitchen_point;
	private String walk_point;
	private String distance;
	private String dm_name;
	private String receive_point;
	private String dm_phone;
	
	public String getDm_phone() {
		return dm_phone;
	}

	public void setDm_phone(String dm_phone) {
		this.dm_phone = dm_phone;
	}

	public String getDm_name() {
		return dm_name;
	}

	public void setDm_name(String dm_name) {
		this.dm_name = dm_name;
	}
	/**
	 * Declared between methods. The list is returned by reference, so edits made through
	 * getCoordinates change this object.
	 */
	private List<String> coordinates;
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getReceive_point() {
		return receive_point;
	}

	public void setReceive_point(String receive_point) {
		this.receive_point = receive_point;
	}

	public String getWalk_point() {
		return walk_point;
	}

	public void setWalk_point(String walk_point) {
		this.walk_point = walk_point;
	}

	public String getKitchen_point() {
		return kitchen_point;
	}

	public void setKitchen_point(String kitchen_point) {
		this.kitchen_point = kitchen_point;
	}

	public String getUser_point() {
		return user_point;
	}

	public void setUser_point(String user_point) {
		this.user_point = user_point;
	}

	public List<String> getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(List<String> coordinates) {
		this.coordinates = coordinates;
	}

}
