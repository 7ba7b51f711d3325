package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * One selectable time slot. Nothing here stops several items in one list from having is_default
 * set to 1, so readers must choose among them.
 */
public class OrderTimeDataItem implements Serializable {

	/**
	 * An unset field reads as 0, which is not a listed type.
	 */
	private int type;// 1：自提时间，3：外卖时间
	private String format_time;// 拼接好的日期和时间，如friday, august 01 10:00am
	private int is_default;// 是否默认，1：默认；0：不默认
	private int is_frozen;// 否冻结，1：冻结；0：不冻结
	private String frozen_reason;// 冻结原因，当冻结时才有此字段。
	// if selected it will show in the page;
	// if not selected the reason will show in the group_view

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFormat_time() {
		return format_time;
	}

	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}

	public int getIs_default() {
		return is_default;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public int getIs_frozen() {
		return is_frozen;
	}

	public void setIs_frozen(int is_frozen) {
		this.is_frozen = is_frozen;
	}

	public String getFrozen_reason() {
		return frozen_reason;
	}

	public void setFrozen_reason(String frozen_reason) {
		this.frozen_reason = frozen_reason;
	}
}
