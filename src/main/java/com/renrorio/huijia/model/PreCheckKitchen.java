/*
 * Holds a kitchen id and three service flags for delivery, door delivery and dine-in. The flags
 * are ints rather than booleans, so callers decide how values are read, and unset flags read 0.
 */
package com.renrorio.huijia.model;

public class PreCheckKitchen {
	private int kitchen_id;
	private int is_distr;               // 是否配送
	private int is_door;                // 是否送货上门
	private int is_refectory;           // 是否堂食

	public int getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
	}

	public int getIs_distr() {
		return is_distr;
	}

	public void setIs_distr(int is_distr) {
		this.is_distr = is_distr;
	}

	public int getIs_door() {
		return is_door;
	}

	public void setIs_door(int is_door) {
		this.is_door = is_door;
	}

	public int getIs_refectory() {
		return is_refectory;
	}

	public void setIs_refectory(int is_refectory) {
		this.is_refectory = is_refectory;
	}
}
