/*
 * Serializable bean that carries the data of the order-confirmation page between screens through
 * getters and setters. It holds prices, the kitchen and cook contact details, delivery start and
 * end times, flag fields, the dish list and insurance data. Nothing is checked or derived: each
 * setter stores its argument as given.
 */
package com.renrorio.huijia.domain.serialdomain;

import com.renrorio.huijia.model.Dish;

import java.io.Serializable;
import java.util.List;

/**
 * 确认完善订单页面数据，经此类用于界面传参
 * 
 */
public class ConfirmOrderParams implements Serializable {
	/**
	 * Holds the chosen day as a plain int; this class neither checks its range nor gives its
	 * values any meaning.
	 */
	private int select_day;
	/**
	 * The delivery price and rice price are floats, while all_money is an int, so any total built
	 * from them has to convert between the two types.
	 */
	private float distr_price;
	private float rice_price;
	private String kitchen_address;
	private String cook_name;// 厨师名称;
	private String cook_phone;
	private String start_time;
	private String end_time;// 外送开始结束时间;
	/**
	 * The three is_* fields are int flags passed through unchanged; their values are defined by
	 * whoever sets them.
	 */
	private int is_distr;
	private int is_refectory;
	private int is_door;
	private int all_money;
	private int kitchen_id;// 厨房id,可以用于订单传递;
	/**
	 * The list is serialized together with this object, so under Java serialization every element
	 * must also be serializable or writing the whole object fails.
	 */
	private List<Dish> dish_list;// 菜品列表;
	private String kitchen_name;// 厨房名称;
	private int insure;// 是否有保险;
	private String insure_msg;// 保险信息;

	/**
	 * @return the insure
	 */
	public int getInsure() {
		return insure;
	}

	/**
	 * @param insure
	 *            the insure to set
	 */
	public void setInsure(int insure) {
		this.insure = insure;
	}

	/**
	 * @return the insure_msg
	 */
	public String getInsure_msg() {
		return insure_msg;
	}

	/**
	 * @param insure_msg
	 *            the insure_msg to set
	 */
	public void setInsure_msg(String insure_msg) {
		this.insure_msg = insure_msg;
	}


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
		// Returns the stored list reference itself, so a caller that changes it also changes this
		// object's list.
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

	public int getAll_money() {
		return all_money;
	}

	public void setAll_money(int all_money) {
		this.all_money = all_money;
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
	

	public float getRice_price() {
		return rice_price;
	}

	public void setRice_price(float rice_price) {
		this.rice_price = rice_price;
	}

}
