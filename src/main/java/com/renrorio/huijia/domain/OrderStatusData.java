/*
 * Holds an order's status view: number, delivery date and slot text, ordinal, send and
 * distribution types, payment amounts, a time list, kitchen data, comment flag, user id, prompt
 * text and type, phone numbers, express method, complaint flag and refund fields. Each member
 * stores or returns a field as is, with no link between fields; for example, nothing keeps pay_fee
 * equal to alipay_fee plus tenpay_fee. Several int codes have their meanings noted beside the
 * field. An unset int reads 0, which is a listed value for some of these codes and not for others.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class OrderStatusData implements Serializable{
	private String order_no;
	/**
	 * Kept as plain text in the noted format; nothing here parses or validates it, so a malformed
	 * value passes through unchanged.
	 */
	private String send_date;// 格式02月04
	private String send_time;// 格式08:00-10:00
	private String ordinal;
	private  int send_type;
	/**
	 * When unset, this reads 0, which lies outside the listed 1 to 3 range.
	 */
	private int distr_type; //1=自取，2=外卖，3=邮寄
	private String tel_msg;
	private float alipay_fee;
	private float pay_fee;
	private float to_pay_fee;
	private float tenpay_fee;
	/**
	 * Both are held by reference: the getters return the same list and object that were set, and
	 * each is null until its setter runs.
	 */
	private List<OrderStatusTime> time_list;
	private OrderStatusKitchen kitchen;
        private int is_comment; //1评论，0不评论
        private int user_id;
        private String prompt_msg;
        private String service_phone;
        private String dm_phone;
        /**
         * An unset value reads 0, which is not one of the listed types.
         */
        private int prompt_type;//顾客提醒消息提示类型 1 普通文本 2 配送请求订单关闭配送 3 请求配送
        private String express; //邮寄方式
        private  int can_complain;
        /**
         * The unset default 0 matches the listed 0 state rather than -1, so a value that was never
         * filled cannot be told apart from that state.
         */
        private int kitchen_refund_status;// -1可以申请退款 0退款已受理，菜厨未处理 1退款已被菜厨接受，等待用户评论
        /**
         * No values are listed for refund_type; its accessors come first in the class and pass the
         * int through unchanged.
         */
        private int refund_type;
        /**
         * When unset, this reads 0, the first listed value, so absence and an explicit 0 cannot be
         * told apart.
         */
        private int kitchen_support_refund;//0菜厨不支持退款，1支持退款


    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public int getPrompt_type() {
        return prompt_type;
    }

    public void setPrompt_type(int prompt_type) {
        this.prompt_type = prompt_type;
    }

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
}
