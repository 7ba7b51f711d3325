/*
 * Unlike the Serializable list wrappers, this holds a description String and a MyTicketItem list,
 * both null until set.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class MyTicketData {
	private String ticket_desc;
	private List<MyTicketItem> list;

	public String getTicket_desc() {
		return ticket_desc;
	}

	public void setTicket_desc(String ticket_desc) {
		this.ticket_desc = ticket_desc;
	}

	public List<MyTicketItem> getList() {
		return list;
	}

	public void setList(List<MyTicketItem> list) {
		this.list = list;
	}
}
