/*
 * Holds the money figures of an order check: coupon id, value and name, balance values, total,
 * distribution and still-payable fees, a text for the no-coupon case, and a list of
 * OrderCheckDetail entries. Each field is set and read through plain accessors. No method computes
 * to_pay_fee from the other figures, so they must arrive already consistent.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class OrderCheckData implements Serializable{
	/**
	 * An unset coupon_id reads 0, so an explicit 0 cannot be told apart from a value that was
	 * never supplied.
	 */
	private int coupon_id;
	private float coupon_money;
        /**
         * balance and balance_fee are separate floats, and nothing here bounds one by the other.
         */
        private float balance;
	private float balance_fee;
	private float coupon_fee;
	private String coupon_name;
	private float total_fee;
	private float distr_fee;
	private float to_pay_fee;
        private String no_coupon_tip;
        /**
         * This is null until setDiscount_list runs; the getter hands back this same list, so any
         * change a caller makes to it shows up here.
         */
        private List<OrderCheckDetail> discount_list;

        public float getDistr_fee() {
        return distr_fee;
    }

    public void setDistr_fee(float distr_fee) {
        this.distr_fee = distr_fee;
    }

    public float getCoupon_fee() {
		return coupon_fee;
	}
	public void setCoupon_fee(float coupon_fee) {
		this.coupon_fee = coupon_fee;
	}
	public int getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}
	
	public float getBalance_fee() {
		return balance_fee;
	}
        public void setBalance_fee(float balance_fee) {
            this.balance_fee = balance_fee;
        }
	public float getBalance() {
		return balance;
	}
        public void setBalance(float balance) {
            this.balance = balance;
        }
	public float getTo_pay_fee() {
		return to_pay_fee;
	}
	public void setTo_pay_fee(float to_pay_fee) {
		this.to_pay_fee = to_pay_fee;
	}
	public float getCoupon_money() {
		return coupon_money;
	}
	public void setCoupon_money(float coupon_money) {
		this.coupon_money = coupon_money;
	}
	public float getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(float total_fee) {
		this.total_fee = total_fee;
	}
        public String getCoupon_name() {
                return coupon_name;
        }
        public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
        }

    public String getNo_coupon_tip() {
        return no_coupon_tip;
    }

    public void setNo_coupon_tip(String no_coupon_tip) {
        this.no_coupon_tip = no_coupon_tip;
    }

    public List<OrderCheckDetail> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<OrderCheckDetail> discount_list) {
        this.discount_list = discount_list;
    }
}
