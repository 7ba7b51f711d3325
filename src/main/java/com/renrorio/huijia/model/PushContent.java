/*
 * Carries a push message as four public string fields (content, type, data, action), with no
 * accessors or logic.
 */
package com.renrorio.huijia.model;

public class PushContent {
	public String content;
	public String type;
	public String data;
	public String action;
}
