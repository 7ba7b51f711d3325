package com.renrorio.huijia.domain;

import java.io.Serializable;

/**
 * Unlike most classes in this package it has constructors and toString, but its fields can still
 * be changed through setters after construction.
 */
public class ShareData implements Serializable{
	private String title;
	private String image_url;
	private String content;
	private String jump_url;
	private String recall_func;
	private String shareto;

	/**
	 * 获取 title
	 * 
	 * @return title title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置  title
	 * 
	 * @param title title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取 image_url
	 * 
	 * @return image_url image_url
	 */
	public String getImage_url() {
		return image_url;
	}

	/**
	 * 设置  image_url
	 * 
	 * @param image_url image_url
	 */
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * 获取 content
	 * 
	 * @return content content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 设置  content
	 * 
	 * @param content content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取 jump_url
	 * 
	 * @return jump_url jump_url
	 */
	public String getJump_url() {
		return jump_url;
	}

	/**
	 * 设置  jump_url
	 * 
	 * @param jump_url jump_url
	 */
	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	/**
	 * 获取 recall_func
	 * 
	 * @return recall_func recall_func
	 */
	public String getRecall_func() {
		return recall_func;
	}

	/**
	 * 设置  recall_func
	 * 
	 * @param recall_func recall_func
	 */
	public void setRecall_func(String recall_func) {
		this.recall_func = recall_func;
	}

	/**
	 * 获取 shareto
	 * 
	 * @return shareto shareto
	 */
	public String getShareto() {
		return shareto;
	}

	/**
	 * 设置  shareto
	 * 
	 * @param shareto shareto
	 */
	public void setShareto(String shareto) {
		this.shareto = shareto;
	}

	/**
	 * Leaves every field null.
	 */
	public ShareData() {
		super();
	}

	/**
	 * All six arguments are Strings taken by position, so swapping two still compiles. The order
	 * is title, image_url, content, jump_url, recall_func, shareto.
	 */
	public ShareData(String title, String image_url, String content, String jump_url, String recall_func, String shareto) {
		super();
		this.title = title;
		this.image_url = image_url;
		this.content = content;
		this.jump_url = jump_url;
		this.recall_func = recall_func;
		this.shareto = shareto;
	}

	/**
	 * Lists all six fields. Null ones print as the text null, so this does not throw when fields
	 * are unset.
	 */
	@Override
	public String toString() {
		return "ShareData [title=" + title + ", image_url=" + image_url + ", content=" + content
				+ ", jump_url=" + jump_url + ", recall_func=" + recall_func + ", shareto="
				+ shareto + "]";
	}
}
