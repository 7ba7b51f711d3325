/*
 * Holds one detail object per sharing channel, each of its own type, set and read independently;
 * any of the five may be null.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class HJDetailMessage implements Serializable {

	private HJDetailSina sina;// 新浪微博
	private HJDetailWeixin weixin; // 微信
	private HJDetailFriend weixin_friend;// 朋友圈
	private HJDetailQQ qq;// QQ好友
	private HJDetailQzone qzone;// qq空间

	/**
	 * Accessors return the stored objects directly; no channel falls back to another when its
	 * field is null.
	 */
	public HJDetailSina getSina() {
		return sina;
	}

	public void setSina(HJDetailSina sina) {
		this.sina = sina;
	}

	public HJDetailWeixin getWeixin() {
		return weixin;
	}

	public void setWeixin(HJDetailWeixin weixin) {
		this.weixin = weixin;
	}

	public HJDetailQQ getQq() {
		return qq;
	}

	public void setQq(HJDetailQQ qq) {
		this.qq = qq;
	}

	public HJDetailFriend getWeixin_friend() {
		return weixin_friend;
	}

	public void setWeixin_friend(HJDetailFriend weixin_friend) {
		this.weixin_friend = weixin_friend;
	}

	public HJDetailQzone getQzone() {
		return qzone;
	}

	public void setQzone(HJDetailQzone qzone) {
		this.qzone = qzone;
	}


}
