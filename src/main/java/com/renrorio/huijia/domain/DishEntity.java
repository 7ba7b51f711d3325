/*
 * Mutable record for one dish with twenty fields, each reached through a matching setter and
 * getter that copy values in and out without checks. Numeric fields read 0 and reference fields
 * read null until set. Prices are split across types: price is an int while staple_price is a
 * String, so any arithmetic across them needs parsing first.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class DishEntity implements Serializable {

	private int dish_id;
	private String name;
	private int price;
	/**
	 * Kept as an int, not a boolean, so any integer is accepted and stored as given.
	 */
	private int is_recommend;
	private int eat_num;
	private String type;
	private String image_url;
	private String thumbnail_image_url;
	private int has_staple;
	/**
	 * Same name as the set_meal list in AllDishDataEntity, but here it is a single int.
	 */
	private int set_meal;
	private int staple_type;
	private String staple_name;
	private int staple_num;
	/**
	 * Text, whereas staple_num beside it is an int.
	 */
	private String staple_price;
	private int taste;
	private String description;
	private int volume;
	/**
	 * Plain int with no floor; a negative value set here is stored and returned as is.
	 */
	private int stock;
	private int tmr_only;
	private List<String> tags;

	/**
	 * The setters below write straight into the fields; none validates or rejects input.
	 */
	public void setDish_id(int dish_id){
		this.dish_id=dish_id;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setPrice(int price){
		this.price=price;
	}
	public void setIs_recommend(int is_recommend){
		this.is_recommend=is_recommend;
	}
	public void setEat_num(int eat_num){
		this.eat_num=eat_num;
	}
	public void setType(String type){
		this.type=type;

	}
	public void setImage_url(String image_url){
		this.image_url=image_url;
	}
	public void setThumbnail_image_url(String thumbnail_image_url){
		this.thumbnail_image_url=thumbnail_image_url;
	}
	public void setHas_staple(int has_staple){
		this.has_staple=has_staple;
	}
	public void setSet_meal(int set_meal){
		this.set_meal=set_meal;
	}
	public void setStaple_type(int staple_type){
		this.staple_type=staple_type;
	}
	public void setStaple_name(String staple_name){
		this.staple_name=staple_name;
	}
	public void setStaple_num(int staple_num){
		this.staple_num=staple_num;
	}
	public void setStaple_price(String  staple_price){
		this.staple_price=staple_price;
	}
	public void setTaste(int taste){
		this.taste=taste;
	}
	public void setDescription(String description){

		this.description=description;
	}
	public void setVolume(int volume){
		this.volume=volume;
	}
	public void setStock(int stock){
		this.stock=stock;
	}
	public void setTmr_only(int tmr_only){
		this.tmr_only=tmr_only;
	}
	/**
	 * Keeps the caller's list object, so later edits to it are visible through getTags.
	 */
	public void setTags(List<String> tags){
		this.tags=tags;
	}
	/**
	 * Getters return the stored values; getTags returns the same list reference, not a copy.
	 */
	public int getDish_id(){
		return this.dish_id;
	}
	public String getName(){
		return this.name;
	}
	public int getPrice(){
		return this.price;
	}
	public int getIs_recommend(){
		return this.is_recommend;
	}
	public int getEat_num(){
		return this.eat_num;
	}
	public String getType(){
		return this.type;
	}
	public String getImage_url(){
		return this.image_url;
	}
	public String getThumbnail_image_url(){
		return this.thumbnail_image_url;
	}
	public int getHas_staple(){
		return this.has_staple;
	}
	public int getSet_meal(){
		return this.set_meal;
	}
	public int getStaple_type(){
		return this.staple_type;
	}
	public String getStaple_name(){
		return this.staple_name;
	}
	public int getStaple_num(){
		return this.staple_num;
	}
	public String getStaple_price(){
		return this.staple_price;
	}
	public int getTaste(){
		return this.taste;
	}
	public String getDescription(){
		return this.description;
	}
	public int getVolume(){
		return this.volume;
	}
	public int getStock(){
		return this.stock;
	}
	public int getTmr_only(){
		return this.tmr_only;
	}
	public List<String> getTags(){
		return this.tags;
	}

}
