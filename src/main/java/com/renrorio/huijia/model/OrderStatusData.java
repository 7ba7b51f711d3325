/*
 * Carries a snapshot of an order's progress: status and distribution-status codes, refund fields,
 * an amount split between alipay_fee and tenpay_fee, kitchen info with a time list, a coordinate,
 * dm_phone and an optional map image. All members are plain getter and setter pairs with no
 * cross-checks, so alipay_fee and tenpay_fee are not required to add up to pay_fee. Several fields
 * are declared between methods, and placement has no effect on access or defaults.
 */
package com.renrorio.huijia.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class OrderStatusData implements Serializable {

	private String order_no;// 订单号
	private String send_date;// 就餐时间
	private String send_time;// 就餐时间
	private String ordinal; // 排号
	private int send_type;// 就餐方式，2自提，3外卖
	private String tel_msg;// 厨房/说明的提示消息
	private String express;// 物流公司
	private float alipay_fee;// 支付宝支付的金额
	private float tenpay_fee;// 微信支付的金额
	private float pay_fee;// 已支付金额，发票中用到
	private float to_pay_fee;// 应支付金额
	private OrderStatusKitchen kitchen;// 厨房信息
	private List<OrderStatusTime> time_list;// 时间列表和预览图
	/**
	 * The coordinate arrives as a single String and is not split into parts here.
	 */
	private String current_coordinate;// 配送员当前位置（百度坐标）
	private int distr_type;// 配送方式，1共享物流，3众包物流
	private int order_status;// 订单状态，见OrderStatus类的定义
	private int distr_status;// 配送员配送状态,见OrderDistrStatus类的定义
	private int can_complain;// 是否可以投诉，0/（1，不可以/可以）
	private int kitchen_refund_status;// 厨房当前的退款状态。选项: 1: 未处理; 2: 拒绝或无回应; 3: 已接受;
	private int kitchen_support_refund;// 厨房是否支持退款。选项: 1: 支持; 2: 不支持;
	private String service_phone;		// 客服电话
	private String prompt_msg;
	private int is_comment; //是否已评论
	private int user_id;

	/**
	 * 订单状态. 0：等同于待支付, 1：待支付,  2：厨房接单,3： 配送中,  4：取消订单中,  5：厨房拒单, 6：支付过期 ,  7：已完成,  8：已取消 , 9：校验中
	 * 订单子状态: 0：取消, 1: 未处理 , 2：厨房接单 , 3：配送中 , 4：到厨房 , 5：待就餐 , 6：已就餐 , 7：厨房拒单  3：已退款
	 */

	private String dm_phone; //配送员电话


	/**
	 * Reads is_expired, which is declared just below. Java allows a method body to use a field
	 * before its textual declaration.
	 */
	public int getIs_expired() {
		return is_expired;
	}

	public void setIs_expired(int is_expired) {
		this.is_expired = is_expired;
	}

	//是否已过期 0:未过期 1：已过期
	private int is_expired;

	/**
	 * 判断退款类型
	 */
	private int refund_type;

	/**
	 * Returns the raw type code, and nothing in this class compares it against
	 * kitchen_refund_status or kitchen_support_refund.
	 */
	public int getRefund_type() {
		return refund_type;
	}

	public void setRefund_type(int refund_type) {
		this.refund_type = refund_type;
	}

	//是否可以申请退款
	private int prompt_type;

	/**
	 * Returns the stored int unchanged, and the class applies no rule tying it to prompt_msg.
	 */
	public int getPrompt_type() {
		return prompt_type;
	}

	public void setPrompt_type(int prompt_type) {
		this.prompt_type = prompt_type;
	}

	//骑手坐标位置图
	private transient Bitmap mapImg;

	public String getDm_phone() {
		return dm_phone;
	}

	public void setDm_phone(String dm_phone) {
		this.dm_phone = dm_phone;
	}

	public String getService_phone() {
		return service_phone;
	}

	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	public String getPrompt_msg() {
		return prompt_msg;
	}

	public void setPrompt_msg(String prompt_msg) {
		this.prompt_msg = prompt_msg;
	}

	public int getIs_comment() {
		return is_comment;
	}

	public void setIs_comment(int is_comment) {
		this.is_comment = is_comment;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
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

	public String getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(String ordinal) {
		this.ordinal = ordinal;
	}
	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}


	/**
	 * Float amount, so summing it with tenpay_fee can differ from pay_fee in the last digit. Round
	 * both before comparing them.
	 */
	public float getAlipay_fee() {
		return alipay_fee;
	}

	public void setAlipay_fee(float alipay_fee) {
		this.alipay_fee = alipay_fee;
	}

	public float getTenpay_fee() {
		return tenpay_fee;
	}

	public void setTenpay_fee(float tenpay_fee) {
		this.tenpay_fee = tenpay_fee;
	}

	public float getPay_fee() {
		return pay_fee;
	}

	public void setPay_fee(float pay_fee) {
		this.pay_fee = pay_fee;
	}

	/**
	 * Unlike OrderDetailData, where to_pay_fee is a String, this one is a float, so values move
	 * between the two only through parsing or formatting.
	 */
	public float getTo_pay_fee() {
		return to_pay_fee;
	}

	public void setTo_pay_fee(float to_pay_fee) {
		this.to_pay_fee = to_pay_fee;
	}

	public String getTel_msg() {
		return tel_msg;
	}

	public void setTel_msg(String tel_msg) {
		this.tel_msg = tel_msg;
	}

	public int getDistr_type() {
		return distr_type;
	}

	public void setDistr_type(int distr_type) {
		this.distr_type = distr_type;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public int getCan_complain() {
		return can_complain;
	}

	public void setCan_complain(int can_complain) {
		this.can_complain = can_complain;
	}

	public List<OrderStatusTime> getTime_list() {
		return time_list;
	}

	public void setTime_list(List<OrderStatusTime> time_list) {
		this.time_list = time_list;
	}

	public OrderStatusKitchen getKitchen() {
		return kitchen;
	}

	public void setKitchen(OrderStatusKitchen kitchen) {
		this.kitchen = kitchen;
	}

	/**
	 * Raw code whose meanings the field note lists. 0, the default, is not among them, so it marks
	 * a value that was never filled.
	 */
	public int getKitchen_refund_status() {
		return kitchen_refund_status;
	}

	public void setKitchen_refund_status(int kitchen_refund_status) {
		this.kitchen_refund_status = kitchen_refund_status;
	}

	public int getKitchen_support_refund() {
		return kitchen_support_refund;
	}

	public void setKitchen_support_refund(int kitchen_support_refund) {
		this.kitchen_support_refund = kitchen_support_refund;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	/**
	 * Kept separate from order_status, and this class does not keep the two in step.
	 */
	public int getDistr_status() {
		return distr_status;
	}

	public void setDistr_status(int distr_status) {
		this.distr_status = distr_status;
	}


	public String getCurrent_coordinate() {
		return current_coordinate;
	}

	public void setCurrent_coordinate(String current_coordinate) {
		this.current_coordinate = current_coordinate;
	}

	/**
	 * mapImg is transient because Bitmap does not implement Serializable. After Java
	 * deserialization this returns null until the image is set again, so callers must be ready to
	 * rebuild it.
	 */
	public Bitmap getMapImg() {
		return mapImg;
	}

	/**
	 * Stores the reference only, and the bitmap is neither copied nor recycled here.
	 */
	public void setMapImg(Bitmap mapImg) {
		this.mapImg = mapImg;
	}
}
