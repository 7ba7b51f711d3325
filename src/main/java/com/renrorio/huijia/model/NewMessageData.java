/*
 * Holds one int flag, has_message, which reads 0 until its setter runs.
 */
package com.renrorio.huijia.model;

public class NewMessageData {
	private int has_message;

	public int getHas_message() {
		return has_message;
	}

	public void setHas_message(int has_message) {
		this.has_message = has_message;
	}
}
