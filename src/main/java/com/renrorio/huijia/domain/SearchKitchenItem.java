package com.renrorio.huijia.domain;

import java.io.Serializable;

/**
 * Every accessor reads or writes one field with no checks or conversion, so values stay exactly as
 * they were set, null strings included.
 */
public class SearchKitchenItem implements Serializable{
	/**
	 * All int fields, including the is_ flags, read 0 until their setter runs. Nothing here limits
	 * them to 0 or 1 or to any other range.
	 */
	private int approve_num;
	/**
	 * distance is kept as text and no unit or number is derived from it here. Compared as strings,
	 * "10" sorts before "9".
	 */
	private String distance;
	/**
	 * kitchen_id is an int, as in SearchHotItem, so ids from both classes can be compared directly
	 * with ==.
	 */
	private int kitchen_id;
	private String kitchen_name;
	private String kitchen_address;
	private String tag;
	private int is_auth;
	private int eat_num;
	private int star;
	private int is_refectory;
	private int is_door;
	private int is_distr;
	private int is_open;
	private int is_check;
	private int over_distr_radius;
	/**
	 * business_start and business_end are plain strings with no parsing or ordering check, so an
	 * end earlier than the start is stored as given.
	 */
	private String business_start;
	private String business_end;
	/**
	 * telephone is stored as given and its format is not checked.
	 */
	private String telephone;
	private String native_place;
	private String cook_name;
	/**
	 * The three image URLs are separate fields; setting one never fills in another.
	 */
	private String kitchen_image_url;
	private String cook_image_url;
	private String cover_image_url;
	/**
	 * health_cert and material_cert are ints, so one that was never set reads the same as one set
	 * to 0.
	 */
	private int health_cert;
	private int material_cert;
	private int is_new;
	private int in_business;
	private String notice;
	/**
	 * tod_overstock and tmr_overstock are strings while most fields beside them are ints. Any
	 * numeric use needs parsing and a null check at the caller.
	 */
	private String tod_overstock;
	private String tmr_overstock;
	
	/**
	 * 获取 approve_num
	 * 
	 * @return approve_num approve_num
	 */
	public int getApprove_num() {
		return approve_num;
	}
	
	/**
	 * 设置  approve_num
	 * 
	 * @param approve_num approve_num
	 */
	public void setApprove_num(int approve_num) {
		this.approve_num = approve_num;
	}
	
	/**
	 * 获取 distance
	 * 
	 * @return distance distance
	 */
	public String getDistance() {
		return distance;
	}
	
	/**
	 * 设置  distance
	 * 
	 * @param distance distance
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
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
	 * 获取 kitchen_address
	 * 
	 * @return kitchen_address kitchen_address
	 */
	public String getKitchen_address() {
		return kitchen_address;
	}
	
	/**
	 * 设置  kitchen_address
	 * 
	 * @param kitchen_address kitchen_address
	 */
	public void setKitchen_address(String kitchen_address) {
		this.kitchen_address = kitchen_address;
	}
	
	/**
	 * 获取 tag
	 * 
	 * @return tag tag
	 */
	public String getTag() {
		return tag;
	}
	
	/**
	 * 设置  tag
	 * 
	 * @param tag tag
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	/**
	 * 获取 is_auth
	 * 
	 * @return is_auth is_auth
	 */
	public int getIs_auth() {
		return is_auth;
	}
	
	/**
	 * 设置  is_auth
	 * 
	 * @param is_auth is_auth
	 */
	public void setIs_auth(int is_auth) {
		this.is_auth = is_auth;
	}
	
	/**
	 * 获取 eat_num
	 * 
	 * @return eat_num eat_num
	 */
	public int getEat_num() {
		return eat_num;
	}
	
	/**
	 * 设置  eat_num
	 * 
	 * @param eat_num eat_num
	 */
	public void setEat_num(int eat_num) {
		this.eat_num = eat_num;
	}
	
	/**
	 * 获取 star
	 * 
	 * @return star star
	 */
	public int getStar() {
		return star;
	}
	
	/**
	 * 设置  star
	 * 
	 * @param star star
	 */
	public void setStar(int star) {
		this.star = star;
	}
	
	/**
	 * 获取 is_refectory
	 * 
	 * @return is_refectory is_refectory
	 */
	public int getIs_refectory() {
		return is_refectory;
	}
	
	/**
	 * 设置  is_refectory
	 * 
	 * @param is_refectory is_refectory
	 */
	public void setIs_refectory(int is_refectory) {
		this.is_refectory = is_refectory;
	}
	
	/**
	 * 获取 is_door
	 * 
	 * @return is_door is_door
	 */
	public int getIs_door() {
		return is_door;
	}
	
	/**
	 * 设置  is_door
	 * 
	 * @param is_door is_door
	 */
	public void setIs_door(int is_door) {
		this.is_door = is_door;
	}
	
	/**
	 * 获取 is_distr
	 * 
	 * @return is_distr is_distr
	 */
	public int getIs_distr() {
		return is_distr;
	}
	
	/**
	 * 设置  is_distr
	 * 
	 * @param is_distr is_distr
	 */
	public void setIs_distr(int is_distr) {
		this.is_distr = is_distr;
	}
	
	/**
	 * 获取 is_open
	 * 
	 * @return is_open is_open
	 */
	public int getIs_open() {
		return is_open;
	}
	
	/**
	 * 设置  is_open
	 * 
	 * @param is_open is_open
	 */
	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}
	
	/**
	 * 获取 is_check
	 * 
	 * @return is_check is_check
	 */
	public int getIs_check() {
		return is_check;
	}
	
	/**
	 * 设置  is_check
	 * 
	 * @param is_check is_check
	 */
	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}
	
	/**
	 * 获取 business_start
	 * 
	 * @return business_start business_start
	 */
	public String getBusiness_start() {
		return business_start;
	}
	
	/**
	 * 设置  business_start
	 * 
	 * @param business_start business_start
	 */
	public void setBusiness_start(String business_start) {
		this.business_start = business_start;
	}
	
	/**
	 * 获取 business_end
	 * 
	 * @return business_end business_end
	 */
	public String getBusiness_end() {
		return business_end;
	}
	
	/**
	 * 设置  business_end
	 * 
	 * @param business_end business_end
	 */
	public void setBusiness_end(String business_end) {
		this.business_end = business_end;
	}
	
	/**
	 * 获取 telephone
	 * 
	 * @return telephone telephone
	 */
	public String getTelephone() {
		return telephone;
	}
	
	/**
	 * 设置  telephone
	 * 
	 * @param telephone telephone
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	
	/**
	 * 获取 native_place
	 * 
	 * @return native_place native_place
	 */
	public String getNative_place() {
		return native_place;
	}
	
	/**
	 * 设置  native_place
	 * 
	 * @param native_place native_place
	 */
	public void setNative_place(String native_place) {
		this.native_place = native_place;
	}
	
	/**
	 * 获取 cook_name
	 * 
	 * @return cook_name cook_name
	 */
	public String getCook_name() {
		return cook_name;
	}
	
	/**
	 * 设置  cook_name
	 * 
	 * @param cook_name cook_name
	 */
	public void setCook_name(String cook_name) {
		this.cook_name = cook_name;
	}
	
	/**
	 * 获取 kitchen_image_url
	 * 
	 * @return kitchen_image_url kitchen_image_url
	 */
	public String getKitchen_image_url() {
		return kitchen_image_url;
	}
	
	/**
	 * 设置  kitchen_image_url
	 * 
	 * @param kitchen_image_url kitchen_image_url
	 */
	public void setKitchen_image_url(String kitchen_image_url) {
		this.kitchen_image_url = kitchen_image_url;
	}
	
	/**
	 * 获取 cook_image_url
	 * 
	 * @return cook_image_url cook_image_url
	 */
	public String getCook_image_url() {
		return cook_image_url;
	}
	
	/**
	 * 设置  cook_image_url
	 * 
	 * @param cook_image_url cook_image_url
	 */
	public void setCook_image_url(String cook_image_url) {
		this.cook_image_url = cook_image_url;
	}
	
	/**
	 * 获取 cover_image_url
	 * 
	 * @return cover_image_url cover_image_url
	 */
	public String getCover_image_url() {
		return cover_image_url;
	}
	
	/**
	 * 设置  cover_image_url
	 * 
	 * @param cover_image_url cover_image_url
	 */
	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}
	
	/**
	 * 获取 health_cert
	 * 
	 * @return health_cert health_cert
	 */
	public int getHealth_cert() {
		return health_cert;
	}
	
	/**
	 * 设置  health_cert
	 * 
	 * @param health_cert health_cert
	 */
	public void setHealth_cert(int health_cert) {
		this.health_cert = health_cert;
	}
	
	/**
	 * 获取 material_cert
	 * 
	 * @return material_cert material_cert
	 */
	public int getMaterial_cert() {
		return material_cert;
	}
	
	/**
	 * 设置  material_cert
	 * 
	 * @param material_cert material_cert
	 */
	public void setMaterial_cert(int material_cert) {
		this.material_cert = material_cert;
	}
	
	/**
	 * 获取 is_new
	 * 
	 * @return is_new is_new
	 */
	public int getIs_new() {
		return is_new;
	}
	
	/**
	 * 设置  is_new
	 * 
	 * @param is_new is_new
	 */
	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	/**
	 * The accessors from here on have no javadoc but work the same way, as direct field reads and
	 * writes.
	 */
	public int getOver_distr_radius() {
		return over_distr_radius;
	}

	public void setOver_distr_radius(int over_distr_radius) {
		this.over_distr_radius = over_distr_radius;
	}

	public int getIn_business() {
		return in_business;
	}

	public void setIn_business(int in_business) {
		this.in_business = in_business;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getTod_overstock() {
		return tod_overstock;
	}

	public void setTod_overstock(String tod_overstock) {
		this.tod_overstock = tod_overstock;
	}

	public String getTmr_overstock() {
		return tmr_overstock;
	}

	public void setTmr_overstock(String tmr_overstock) {
		this.tmr_overstock = tmr_overstock;
	}
}
