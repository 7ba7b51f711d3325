/*
 * Plain holder for four values: an access token, an error code and message, and a prepay id. They
 * are read and written only through getters and setters; until set, errcode is 0 and the strings
 * are null.
 */
package com.renrorio.huijia.domain;

public class WxToken {
	private String access_token;
	private int errcode;
	private String errmsg;
	private String prepayid;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}
}
