package com.renrorio.huijia.bean;

import com.renrorio.huijia.model.CheckVersionData;

/**
 * Reply of /Public/checkInfo: {code, msg, data:{version, description, url}}. code 4 offers an
 * update, 100 forces it.
 */
public class VersionResponse {

	private int code;
	private String msg;
	private CheckVersionData data;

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

	public CheckVersionData getData() {
		return data;
	}

	public void setData(CheckVersionData data) {
		this.data = data;
	}
}
