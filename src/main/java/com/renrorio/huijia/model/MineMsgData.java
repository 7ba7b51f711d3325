/*
 * Groups four MineMsgContent values. Three are private and each has its own getter and setter,
 * while servicecenter is public with no accessors, so code reads and writes that field directly.
 */
package com.renrorio.huijia.model;

public class MineMsgData {
	private MineMsgContent buycoupon;
	private MineMsgContent inviteuser;
	private MineMsgContent joinchef;
	public MineMsgContent servicecenter;

	public MineMsgContent getBuycoupon() {
		return buycoupon;
	}

	public void setBuycoupon(MineMsgContent buycoupon) {
		this.buycoupon = buycoupon;
	}

	public MineMsgContent getJoinchef() {
		return joinchef;
	}

	public void setJoinchef(MineMsgContent joinchef) {
		this.joinchef = joinchef;
	}

	public MineMsgContent getInviteuser() {
		return inviteuser;
	}

	public void setInviteuser(MineMsgContent inviteuser) {
		this.inviteuser = inviteuser;
	}
}
