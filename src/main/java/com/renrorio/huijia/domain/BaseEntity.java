package com.renrorio.huijia.domain;

/**
 * The server's answer envelope: code 0 means success, otherwise msg says why.
 */
public class BaseEntity {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
