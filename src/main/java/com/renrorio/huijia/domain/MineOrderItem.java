/*
 * Carries one order's summary values: ids, a status code, kitchen name and image, order number,
 * creation time as text, money amounts and delivery details. Every field sits behind a getter and
 * setter that stores or returns the value unchanged, with no validation. Any agreement between
 * status, fees and types therefore comes from whoever fills the object. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding, removing or renaming any
 * member makes earlier serialized copies unreadable.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class MineOrderItem implements Serializable {
	private int order_id;
	private int user_id;
	private int distr_type;
	private int pay_type;
	/**
	 * A freshly built item holds 0 here, which is outside the listed codes, so a 0 means the
	 * status was never set.
	 */
	private int order_status; //1=等待付款，2=待退款，3=已退款，4=待接单，5=超时订单，6=菜厨拒接订单，7=配送中
																				//8=菜厨延迟，9=已送达，10=退款中，11=完结订单，12=等待自提，13=拒接自提并退款
	private String kitchen_name;
	private String kitchen_image_url;
	private String order_no;
	private String create_time;
	private String order_tip;
	private int kitchen_id;
        /**
         * Amounts are float, so a value such as 0.1f is stored as a binary approximation; round to
         * two places before showing or comparing them.
         */
        private float pay_fee; //总付款，初始默认为应付款
        private float to_pay_fee;
        private int send_type;
        private String express;
        /**
         * alipay_fee and tenpay_fee are separate amounts, and nothing here keeps their sum equal
         * to pay_fee.
         */
        private float alipay_fee;
        private float tenpay_fee;
        private String ordinal;
        /**
         * Like the other int fields, it reads 0 until its setter runs, and the setter accepts any
         * value.
         */
        private int is_auth;
	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getDistr_type() {
		return distr_type;
	}

	public void setDistr_type(int distr_type) {
		this.distr_type = distr_type;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public String getKitchen_image_url() {
		return kitchen_image_url;
	}

	public void setKitchen_image_url(String kitchen_image_url) {
		this.kitchen_image_url = kitchen_image_url;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrder_tip() {
		return order_tip;
	}

	public void setOrder_tip(String order_tip) {
		this.order_tip = order_tip;
	}

	public int getKitchen_id() {
		return kitchen_id;
	}

	public void setKitchen_id(int kitchen_id) {
		this.kitchen_id = kitchen_id;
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

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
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

    public String getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }
}
