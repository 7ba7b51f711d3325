/*
 * Holds a single content string behind one getter and one setter.
 */
package com.renrorio.huijia.domain;

public class MessageMine {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
