/*
 * Holds one profile summary: age, avatar_url, nickname, occupation, sex, an invite_msg, a float
 * balance and two counts, collect_cnt and coupon_cnt. Each accessor stores or returns its field
 * unchanged.
 */
package com.renrorio.huijia.domain;

public class UserMsgData {
	private String age;
	private String avatar_url;
	/**
	 * balance is a float, which keeps about seven significant digits: 12345.67 is held as
	 * 12345.669921875, so display or sums may need rounding.
	 */
	private float balance;
	/**
	 * The counts are ints that read 0 until set and are never derived here.
	 */
	private int collect_cnt;
	private int coupon_cnt;
	private String invite_msg;
	private String nickname;
	private String occupation;
	/**
	 * sex is an int code with no range check; unset it reads 0.
	 */
	private int sex;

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

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public int getCollect_cnt() {
		return collect_cnt;
	}

	public void setCollect_cnt(int collect_cnt) {
		this.collect_cnt = collect_cnt;
	}

	public int getCoupon_cnt() {
		return coupon_cnt;
	}

	public void setCoupon_cnt(int coupon_cnt) {
		this.coupon_cnt = coupon_cnt;
	}

	public String getInvite_msg() {
		return invite_msg;
	}

	public void setInvite_msg(String invite_msg) {
		this.invite_msg = invite_msg;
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
}
