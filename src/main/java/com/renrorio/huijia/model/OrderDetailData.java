/*
 * Carries the full detail of one order for display: identifiers, kitchen and cook, dining mode and
 * slot, contact and address, status and payment codes, an itemized fee breakdown and the dish
 * list. Every member is a plain field with a getter and setter pair, so nothing is derived or
 * validated here and the caller must interpret each code. Unset object fields read as null and
 * unset numbers as 0, so a fresh instance reports status 0, pay type 0 and send type 0. No
 * serialVersionUID is declared, so the runtime derives one from the class's shape, and adding or
 * removing a field changes it for Java serialization.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailData implements Serializable {

    private int is_automade_order;     // 0: 手动下单；1: 订单下单；

    private String order_no;
    private String phone;//退款电话
	/**
	 * Two separate fee lists are kept, and nothing here relates extra_fee to order_fee_list or
	 * checks that either sums to total_fee.
	 */
	private List<OrderFeeItem> extra_fee;
	private List<OrderFeeItem> order_fee_list;
	private OrderDetailTicket ticket;// 手机掌心
	private List<OrderMenuItem> food_list;// 菜单列表
	private String kitchen_image_url;//厨房预览图

    private String insure_msg;
    private int kitchen_id;
    /**
     * Insurance code held as a bare int and read alongside insure_msg and insure_url. It defaults
     * to 0 when unset.
     */
    private int insure;
    private String insure_url;

	private String create_time;// 下单时间
	/**
	 * Both paid amounts are Strings here, while total_fee, box_fee and service_fee are floats, so
	 * arithmetic across them needs parsing first. OrderStatusData keeps to_pay_fee and pay_fee as
	 * floats.
	 */
	private String to_pay_fee;// 应支付金额
	private String pay_fee;// 已支付金额
	private int pay_type;// 支付方式,取值见PayType枚举类
	private String reason;// 原因
	private int order_status;// 订单状态,取值见OrderStatus枚举类
	private int send_type;// 就餐方式,2自取，3外卖
	private String send_date;// 就餐日期，格式：mm月dd日，自取则为空
	private String send_time;// 就餐时间段
	/**
	 * This is only a snapshot in seconds and nothing here counts it down, so a caller showing a
	 * timer must track elapsed time itself. For example, 300 means five minutes remained when the
	 * data was filled.
	 */
	private int timeout_remaining;//超时取消剩余时间，单位：秒
	private int coupon_id;// 券码ID
	private String kitchen_phone;// 厨房电话
	private String tel_msg;// 厨房电话的提示消息
	private String address;// 配送地址，外卖时有用，自取则为空
	private String message;// 留言
	private String linkman;// 联系人
	private int distr_type;// 配送方式,1共享物流,3众包物流
	private String kitchen_name;// 厨房名字
	/**
	 * Kept as a float, so a value such as 0.1 is stored inexactly. Format it to two decimals
	 * before display.
	 */
	private float total_fee;// 总价
	private float box_fee;// 餐盒费
	private float service_fee;// 服务费
    private String order_tip;    // 订单提示信息。如：此次服务由XXX提供
    private int sex;
    private String express; //快递公司

    private int can_complain;   //是否可以投诉
    private int k_city_id;
    private String cook_name;
	/**
	 * This adds nothing beyond the implicit constructor, so every field starts at its Java
	 * default.
	 */
	public OrderDetailData() {
		super();
	}
    public int getIs_automade_order() {
        return is_automade_order;
    }

    /**
     * Accepts any int. Only 0 and 1 are given meanings in the field note, and nothing rejects
     * other values.
     */
    public void setIs_automade_order(int is_automade_order) {
        this.is_automade_order = is_automade_order;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
    /**
     * Returns the raw code, and no mapping to pickup or delivery happens in this class.
     */
    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    /**
     * Returns the raw code unchanged, and this class maps no codes to named states.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }
    public String getOrder_tip() {
        return order_tip;
    }

    public void setOrder_tip(String order_tip) {
        this.order_tip = order_tip;
    }

    public int getCan_complain() {
        return can_complain;
    }
    public void setCan_complain(int can_complain) {
        this.can_complain = can_complain;
    }

    public String getKitchen_phone() {
        return kitchen_phone;
    }

    public void setKitchen_phone(String kitchen_phone) {
        this.kitchen_phone = kitchen_phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public int getTimeout_remaining() {
        return timeout_remaining;
    }

    public void setTimeout_remaining(int timeout_remaining) {
        this.timeout_remaining = timeout_remaining;
    }
    /**
     * Kept as the String it was given, and nothing here parses or validates its format.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }



    public String getTo_pay_fee() {
        return to_pay_fee;
    }

    public void setTo_pay_fee(String to_pay_fee) {
        this.to_pay_fee = to_pay_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getTel_msg() {
        return tel_msg;
    }

    public void setTel_msg(String tel_msg) {
        this.tel_msg = tel_msg;
    }


    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }


    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public int getDistr_type() {
        return distr_type;
    }

    public void setDistr_type(int distr_type) {
        this.distr_type = distr_type;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }


    public int getK_city_id() {
        return k_city_id;
    }

    public void setK_city_id(int k_city_id) {
        this.k_city_id = k_city_id;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    /**
     * The same insurance trio as in OrderData, duplicated field for field.
     */
    public int getInsure() {
        return insure;
    }

    public void setInsure(int insure) {
        this.insure = insure;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public String getInsure_url() {
        return insure_url;
    }

    public void setInsure_url(String insure_url) {
        this.insure_url = insure_url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object. It is null until setFood_list runs.
     */
    public List<OrderMenuItem> getFood_list() {
		return food_list;
	}

	public void setFood_list(List<OrderMenuItem> food_list) {
		this.food_list = food_list;
	}

	public OrderDetailTicket getTicket() {
		return ticket;
	}

	public void setTicket(OrderDetailTicket ticket) {
		this.ticket = ticket;
	}

	public List<OrderFeeItem> getExtra_fee() {
		return extra_fee;
	}

	public void setExtra_fee(List<OrderFeeItem> extra_fee) {
		this.extra_fee = extra_fee;
	}

    /**
     * Has the same live-reference behavior as the food list and is likewise null until set.
     */
    public List<OrderFeeItem> getOrder_fee_list() {
        return order_fee_list;
    }

    public void setOrder_fee_list(List<OrderFeeItem> order_fee_list) {
        this.order_fee_list = order_fee_list;
    }

    /**
     * Returns 0.0 if never set, which cannot be told apart from a genuinely zero total.
     */
    public float getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(float total_fee) {
		this.total_fee = total_fee;
	}

	public float getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(float box_fee) {
		this.box_fee = box_fee;
	}

	public float getService_fee() {
		return service_fee;
	}

	public void setService_fee(float service_fee) {
		this.service_fee = service_fee;
	}

}
