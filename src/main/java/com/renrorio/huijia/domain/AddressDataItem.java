/*
 * One saved address as flat fields with getters and setters and no logic; nothing is derived or
 * checked, so values stay exactly as set. Being Serializable, it can be written whole into an
 * Intent extra or Bundle. With no serialVersionUID declared, adding or removing a field changes
 * the computed one, so copies serialized earlier no longer read back. A fresh instance has every
 * int and float at 0 and every String null until set.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class AddressDataItem implements Serializable {
	/**
	 * address, detailed_address, full_address and map_address are four independent strings; no
	 * method here builds one from the others.
	 */
	private String address;
	private int address_id;
	/**
	 * The ids and names come in pairs for city, district and province but are stored separately,
	 * so setting an id does not update its name.
	 */
	private int city_id;
	private String city_name;
	private String detailed_address;
	private int district_id;
	private String district_name;
	private String full_address;
	/**
	 * is_frozen and is_notice are ints, not booleans, and this class gives their values no
	 * meaning.
	 */
	private int is_frozen;
	private int is_notice;
	/**
	 * A float keeps about seven significant digits, so a longitude of 116.397128 is held as
	 * roughly 116.39713.
	 */
	private float latitude;
	private float longitude;
	private String map_address;
	private String name;
	private String notice_msg;
	private String phone;
	private int province_id;
	private String province_name;
	private int send_type;
	private int type;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAddress_id() {
		return address_id;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getDetailed_address() {
		return detailed_address;
	}

	public void setDetailed_address(String detailed_address) {
		this.detailed_address = detailed_address;
	}

	public int getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(int district_id) {
		this.district_id = district_id;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getFull_address() {
		return full_address;
	}

	public void setFull_address(String full_address) {
		this.full_address = full_address;
	}

	public int getIs_frozen() {
		return is_frozen;
	}

	public void setIs_frozen(int is_frozen) {
		this.is_frozen = is_frozen;
	}

	public int getIs_notice() {
		return is_notice;
	}

	public void setIs_notice(int is_notice) {
		this.is_notice = is_notice;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public String getMap_address() {
		return map_address;
	}

	public void setMap_address(String map_address) {
		this.map_address = map_address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotice_msg() {
		return notice_msg;
	}

	public void setNotice_msg(String notice_msg) {
		this.notice_msg = notice_msg;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
