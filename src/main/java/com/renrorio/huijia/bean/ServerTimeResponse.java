/*
 * Declares code and msg itself instead of extending BaseEntity, and pairs them with a
 * ServerTimeData payload; each field has a plain getter and setter.
 */
package com.renrorio.huijia.bean;

import com.renrorio.huijia.domain.ServerTimeData;

/**
 * Reply of /Public/syncTime: {code, msg, data:{client_timestamp, server_timestamp}}.
 */
public class ServerTimeResponse {

	private int code;
	private String msg;
	private ServerTimeData data;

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

	public ServerTimeData getData() {
		return data;
	}

	public void setData(ServerTimeData data) {
		this.data = data;
	}
}
