/*
 * Serializable pair of a String option and an int alert_num that reads 0 when unset; neither
 * setter checks its input.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class Option implements Serializable {
	private String option;//原因选项
	private int alert_num;//是否弹起评论窗默认0，相当于选项数量

	public int getAlert_num() {
		return alert_num;
	}

	public void setAlert_num(int alert_num) {
		this.alert_num = alert_num;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}
}
