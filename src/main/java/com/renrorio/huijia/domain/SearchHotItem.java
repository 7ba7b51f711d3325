package com.renrorio.huijia.domain;

import java.io.Serializable;

/**
 * Holds ids and names only. kitchen_id and dish_id are ints that read 0 until set, so a 0 cannot
 * be told apart from a value that was never assigned.
 */
public class SearchHotItem implements Serializable{
	private int kitchen_id;
	private String name;
	private String kitchen_name;
	private int dish_id;
	
	/**
	 * 获取 kitchen_id
	 * 
	 * @return kitchen_id kitchen_id
	 */
	public int getKitchen_id() {
		return kitchen_id;
	}
	
	/**
	 * 设置  kitchen_id
	 * 
	 * @param kitchen_id kitchen_id
	 */
	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
	}
	
	/**
	 * 获取 name
	 * 
	 * @return name name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 设置  name
	 * 
	 * @param name name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 获取 kitchen_name
	 * 
	 * @return kitchen_name kitchen_name
	 */
	public String getKitchen_name() {
		return kitchen_name;
	}
	
	/**
	 * 设置  kitchen_name
	 * 
	 * @param kitchen_name kitchen_name
	 */
	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}
	
	/**
	 * 获取 dish_id
	 * 
	 * @return dish_id dish_id
	 */
	public int getDish_id() {
		return dish_id;
	}
	
	/**
	 * 设置  dish_id
	 * 
	 * @param dish_id dish_id
	 */
	public void setDish_id(int dish_id) {
		this.dish_id = dish_id;
	}
}
