/*
 * Bundles kitchen data, one dish entity, a dish list, two boolean flags, a status int, a day
 * selector and a money total into one Serializable object. The constructor fills every field, and
 * the setters allow later changes. Nothing here validates or derives any value. Serializing an
 * instance also writes kitchenData, dishEntity and the dish list, so at runtime those objects must
 * be serializable.
 */
package com.renrorio.huijia.model.params;

import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.KitchenDetailData;

import java.io.Serializable;
import java.util.List;

public class GoFoodDetailParams implements Serializable {
	private KitchenDetailData kitchenData;
	private List<Dish> dish_list;
	private boolean isLittleTable;
	private boolean isFromKitchen;
	/**
	 * A plain int: no set of values is defined or checked here.
	 */
	private int shoppingStatus;
	private DishEntity dishEntity;
	private int select_day = 10;
	private float all_money = 0f;

	/**
	 * Arguments are stored by reference without null checks.
	 */
	public GoFoodDetailParams(KitchenDetailData kitchenData,
			DishEntity dishEntity, List<Dish> dish_list,
			boolean isLittleTable,boolean isFromKitchen, int shoppingStatus,
			int select_day,int all_money) {
		this.kitchenData = kitchenData;
		this.dishEntity = dishEntity;
		this.dish_list = dish_list;
		this.isLittleTable = isLittleTable;
		this.isFromKitchen = isFromKitchen;
		this.shoppingStatus = shoppingStatus;
		this.select_day = select_day;
		this.all_money = all_money;
	}

	public KitchenDetailData getKitchenData() {
		return kitchenData;
	}

	public void setKitchenData(KitchenDetailData kitchenData) {
		this.kitchenData = kitchenData;
	}

	public DishEntity getDishEntity() {
		return dishEntity;
	}

	public void setDishEntity(DishEntity dishEntity) {
		this.dishEntity = dishEntity;
	}

	public List<Dish> getDish_list() {
		return dish_list;
	}

	public void setDish_list(List<Dish> dish_list) {
		this.dish_list = dish_list;
	}

	public boolean isLittleTable() {
		return isLittleTable;
	}

	/**
	 * setIsLittleTable and setLittleTable write the same field, so either has the same effect;
	 * setIsFromKitchen and setFromKitchen pair up the same way.
	 */
	public void setIsLittleTable(boolean isLittleTable) {
		this.isLittleTable = isLittleTable;
	}

	public boolean isFromKitchen() {
		return isFromKitchen;
	}

	public void setIsFromKitchen(boolean isFromKitchen) {
		this.isFromKitchen = isFromKitchen;
	}

	public int getShoppingStatus() {
		return shoppingStatus;
	}

	public void setShoppingStatus(int shoppingStatus) {
		this.shoppingStatus = shoppingStatus;
	}

	public int getSelect_day() {
		return select_day;
	}

	public void setSelect_day(int select_day) {
		this.select_day = select_day;
	}

	/**
	 * Same effect as setIsLittleTable.
	 */
	public void setLittleTable(boolean isLittleTable) {
		this.isLittleTable = isLittleTable;
	}

	/**
	 * Same effect as setIsFromKitchen.
	 */
	public void setFromKitchen(boolean isFromKitchen) {
		this.isFromKitchen = isFromKitchen;
	}

	public float getAll_money() {
		return all_money;
	}

	public void setAll_money(float all_money) {
		this.all_money = all_money;
	}

}
