/*
 * Combines one profile (age, avatar_url, nickname, occupation and sex) with a page of
 * MineCommentItem entries and a totalPage count. Each accessor passes its field straight through
 * without copying or checks.
 */
package com.renrorio.huijia.domain;

import java.util.List;

public class MineCommentData {
	/**
	 * age is kept as a String, so a missing value reads null rather than 0.
	 */
	private String age;
	private String avatar_url;
	private String nickname;
	private String occupation;
	private int sex;
	/**
	 * getList returns the stored list itself; totalPage is never computed from it, and nothing
	 * keeps the two in step.
	 */
	private List<MineCommentItem> list;
	private int totalPage;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public List<MineCommentItem> getList() {
		return list;
	}

	public void setList(List<MineCommentItem> list) {
		this.list = list;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
