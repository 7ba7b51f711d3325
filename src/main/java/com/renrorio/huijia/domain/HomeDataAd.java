/*
 * Describes one home-page promotion block: three int settings plus a list of HomeDataAdDetail
 * modules, all passed through plain accessors.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class HomeDataAd implements Serializable {

	private int promotion_id; //首页广告ID
	
	private int position;  //显示位置
	
	/**
	 * No check ties layout_type to the module count; any int is stored.
	 */
	private int layout_type; //显示样式
	
	/**
	 * Null until setModule_list runs; the getter returns this same list, not a copy.
	 */
	private List<HomeDataAdDetail> module_list;

	public int getPromotion_id() {
		return promotion_id;
	}

	public void setPromotion_id(int promotion_id) {
		this.promotion_id = promotion_id;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getLayout_type() {
		return layout_type;
	}

	public void setLayout_type(int layout_type) {
		this.layout_type = layout_type;
	}

	public List<HomeDataAdDetail> getModule_list() {
		return module_list;
	}

	public void setModule_list(List<HomeDataAdDetail> module_list) {
		this.module_list = module_list;
	}
	
	
}
