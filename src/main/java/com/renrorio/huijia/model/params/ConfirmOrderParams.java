/*
 * Holds the data for an order: the kitchen and its address, the chosen dishes, three mode flags,
 * the cook's contact, a time window, a day selector and several amounts. It is a mutable bean with
 * one getter and one setter per field and no other logic. Unset fields keep Java defaults of 0,
 * 0.0f or null. Being Serializable, an instance can be written out whole, dish_list contents
 * included.
 */
package com.renrorio.huijia.model.params;

import com.renrorio.huijia.model.Dish;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderParams implements Serializable{
	
	private  int kitchen_id;
	private  String kitchen_name;
	/**
	 * Serialization also writes this list and each element, so at runtime the list type and every
	 * Dish must be serializable or writing fails with NotSerializableException.
	 */
	private List<Dish> dish_list;
	/**
	 * is_distr, is_refectory and is_door are plain ints, and nothing here limits them to 0 or 1 or
	 * keeps them exclusive.
	 */
	private int is_distr;
	private int is_refectory;
	private int is_door;
	private String cook_name;
	private String cook_phone;
	private String start_time;
	private String end_time;
	private int select_day;
	private String kitchen_address;
	private float distr_price;
	/**
	 * Held as text while distr_price, all_money and rice_price are floats, so combining it with
	 * them requires converting it first.
	 */
	private String box_fee;
	/**
	 * Stored as given; the setter does not recompute it from dish prices or fees.
	 */
	private float all_money;
	private float rice_price;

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
	public List<Dish> getDish_list() {
		return dish_list;
	}
	public void setDish_list(List<Dish> dish_list) {
		this.dish_list = dish_list;
	}
	
	
	public int getIs_distr() {
		return is_distr;
	}
	public void setIs_distr(int is_distr) {
		this.is_distr = is_distr;
	}
	public int getIs_refectory() {
		return is_refectory;
	}
	public void setIs_refectory(int is_refectory) {
		this.is_refectory = is_refectory;
	}
	
	public int getIs_door() {
		return is_door;
	}
	public void setIs_door(int is_door) {
		this.is_door = is_door;
	}
	public String getCook_name() {
		return cook_name;
	}
	public void setCook_name(String cook_name) {
		this.cook_name = cook_name;
	}
	public String getCook_phone() {
		return cook_phone;
	}
	public void setCook_phone(String cook_phone) {
		this.cook_phone = cook_phone;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public int getSelect_day() {
		return select_day;
	}
	public void setSelect_day(int select_day) {
		this.select_day = select_day;
	}
	public String getKitchen_address() {
		return kitchen_address;
	}
	public void setKitchen_address(String kitchen_address) {
		this.kitchen_address = kitchen_address;
	}
	public float getDistr_price() {
		return distr_price;
	}
	public void setDistr_price(float distr_price) {
		this.distr_price = distr_price;
	}
	public String getBox_fee() {
		return box_fee;
	}
	public void setBox_fee(String box_fee) {
		this.box_fee = box_fee;
	}
	public float getAll_money() {
		return all_money;
	}
	public void setAll_money(float all_money) {
		this.all_money = all_money;
	}
	public float getRice_price() {
		return rice_price;
	}
	public void setRice_price(float rice_price) {
		this.rice_price = rice_price;
	}
	

}
