package com.renrorio.huijia.model;

/**
 * Describes the ticket offered in a pre-check: its id, a display type code, a usability code, a
 * name, a value and a tip. It is a plain bean whose accessors only get and set fields. Any check
 * that the ticket can be used happens in callers.
 */
public class PreCheckTicket {
	private int ticket_id;
	/**
	 * If it is never set it stays 0, outside the listed codes, so callers must handle that case.
	 */
	private int type; 			//1 => 普通选择框 2 堂食餐券 3 快递时间
	private int ticket_usable;  //1 => 可用 2 => 有套餐不可用 3 => 异国区不可用
	private String ticket_name; //饭票名
	/**
	 * Kept as text, so any amount is shown exactly as set.
	 */
	private String ticket_value;
	private String ticket_tip; 	// 气泡提示 不为空时，长按弹出气泡


	public int getTicket_id() {
		return ticket_id;
	}

	public void setTicket_id(int ticket_id) {
		this.ticket_id = ticket_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTicket_usable() {
		return ticket_usable;
	}

	public void setTicket_usable(int ticket_usable) {
		this.ticket_usable = ticket_usable;
	}

	public String getTicket_name() {
		return ticket_name;
	}

	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}

	public String getTicket_value() {
		return ticket_value;
	}

	public void setTicket_value(String ticket_value) {
		this.ticket_value = ticket_value;
	}

	public String getTicket_tip() {
		return ticket_tip;
	}

	public void setTicket_tip(String ticket_tip) {
		this.ticket_tip = ticket_tip;
	}
}
