/*
 * Groups the dish lists for one cook: four separate DishEntity lists plus package tags and a
 * description, stored and returned by reference with no copying or merging.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class AllDishDataEntity implements Serializable {

	private String cook_name;
	private List<String> pkg_tags;// 套餐标签
	private String pkg_description;// 套餐描述
	/**
	 * Each list field is null until its setter runs, so callers must check before iterating.
	 */
	private List<DishEntity> recommends;
	private List<DishEntity> common_dishes;
	private List<DishEntity> packages;
	/**
	 * A list here, while DishEntity has an int field of the same name; the two share only the
	 * name.
	 */
	private List<DishEntity> set_meal;

	public List<DishEntity> getSet_meal() {
		return set_meal;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getSet_meal.
	 */
	public void setSet_meal(List<DishEntity> set_meal) {
		this.set_meal = set_meal;
	}

	public List<DishEntity> getPackages() {
		return packages;
	}

	public void setPackages(List<DishEntity> packages) {
		this.packages = packages;
	}

	public List<DishEntity> getRecommends() {
		return recommends;
	}

	public void setRecommends(List<DishEntity> recommends) {
		this.recommends = recommends;
	}

	public List<DishEntity> getCommon_dishes() {
		return common_dishes;
	}

	public void setCommon_dishes(List<DishEntity> common_dishes) {
		this.common_dishes = common_dishes;
	}

	public String getPkg_description() {
		return pkg_description;
	}

	public void setPkg_description(String pkg_description) {
		this.pkg_description = pkg_description;
	}

	public List<String> getPkg_tags() {
		return pkg_tags;
	}

	public void setPkg_tags(List<String> pkg_tags) {
		this.pkg_tags = pkg_tags;
	}

	public String getCook_name() {
		return cook_name;
	}

	public void setCook_name(String cook_name) {
		this.cook_name = cook_name;
	}

}
