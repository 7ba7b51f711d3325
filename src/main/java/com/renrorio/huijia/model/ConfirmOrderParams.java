/*
 * Holds the state of an order being confirmed as one serializable object. It carries delivery and
 * payment choices, identifiers for the address, coupon and ticket, a custom-dish block with its
 * own name, price, tip and requirement, and a set of fee amounts. Every accessor reads or writes
 * one field directly, with no checks or derived values, so keeping the ids, fees and flags
 * consistent is left to the callers. The constructor is the only place that sets a non-default
 * value.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderParams implements Serializable {
    /**
     * Starts as an empty string, as do policy_ids, send_time and take_word, so their getters
     * return "" rather than null until set; every other String field here starts null.
     */
    private String send_title = "";
    private int isCutomDishOrder;
    /**
     * Float amounts, unlike the String fee fields declared further down; both start at 0.0 and are
     * stored exactly as passed.
     */
    private float tp_fee, box_fee;
    private String date_type, food_name, requirement;
    private float food_price, tip_fee;
    private String policy_ids = "";
    private int refresh, send_type, address_id, coupon_id, ticket_id;
    private int pay_type;
    /**
     * Stored as an int, not a boolean; the constructor sets it to 1 and setIs_use_balance accepts
     * any int.
     */
    private int is_use_balance;
    /**
     * Stays null until setSelect_tags is called; the getter and setter pass the list reference
     * straight through, so a change made to the list by one holder is seen by the other.
     */
    private List<String> select_tags;

    public int getIsCutomDishOrder() {
        return isCutomDishOrder;
    }

    public void setIsCutomDishOrder(int isCutomDishOrder) {
        this.isCutomDishOrder = isCutomDishOrder;
    }

    public float getTp_fee() {
        return tp_fee;
    }

    public void setTp_fee(float tp_fee) {
        this.tp_fee = tp_fee;
    }

    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public float getFood_price() {
        return food_price;
    }

    public void setFood_price(float food_price) {
        this.food_price = food_price;
    }

    public float getTip_fee() {
        return tip_fee;
    }

    public void setTip_fee(float tip_fee) {
        this.tip_fee = tip_fee;
    }

    /**
     * Fee values from here to coupon_fee are kept as Strings, start null, and are never parsed or
     * added up in this class.
     */
    private String ticket_fee;
    private String total_fee;
    private String to_pay_fee;
    private String distr_fee;
    private String balance_fee;
    private String service_fee;
    private String coupon_fee;
    private String send_time = "";

    // 提货码
    private String take_word = "";

    /**
     * Exposed through isToday() and setToday(boolean), so bean tools see a property named today
     * rather than isToday.
     */
    private boolean isToday;

    /**
     * Serializing an instance with a non-null addressData needs AddressDataItem to implement
     * Serializable, or Java serialization throws NotSerializableException; the same holds for the
     * list in select_tags.
     */
    private AddressDataItem addressData;

    public String getSend_title() {
        return send_title;
    }

    public void setSend_title(String send_title) {
        this.send_title = send_title;
    }

    public String getPolicy_ids() {
        return policy_ids;
    }

    public void setPolicy_ids(String policy_ids) {
        this.policy_ids = policy_ids;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public int getIs_use_balance() {
        return is_use_balance;
    }

    public void setIs_use_balance(int is_use_balance) {
        this.is_use_balance = is_use_balance;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public AddressDataItem getAddressData() {
        return addressData;
    }

    public void setAddressData(AddressDataItem addressData) {
        this.addressData = addressData;
    }

    public String getTake_word() {
        return take_word;
    }

    public void setTake_word(String take_word) {
        this.take_word = take_word;
    }

    public List<String> getSelect_tags() {
        return select_tags;
    }

    public void setSelect_tags(List<String> select_tags) {
        this.select_tags = select_tags;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public ConfirmOrderParams() {
        super();
        // Makes every new instance start with is_use_balance at 1 instead of the int default 0,
        // until setIs_use_balance changes it.
        this.is_use_balance = 1;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTo_pay_fee() {
        return to_pay_fee;
    }

    public void setTo_pay_fee(String to_pay_fee) {
        this.to_pay_fee = to_pay_fee;
    }

    public String getDistr_fee() {
        return distr_fee;
    }

    public void setDistr_fee(String distr_fee) {
        this.distr_fee = distr_fee;
    }

    public String getBalance_fee() {
        return balance_fee;
    }

    public void setBalance_fee(String balance_fee) {
        this.balance_fee = balance_fee;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getCoupon_fee() {
        return coupon_fee;
    }

    public void setCoupon_fee(String coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public String getTicket_fee() {
        return ticket_fee;
    }

    public void setTicket_fee(String ticket_fee) {
        this.ticket_fee = ticket_fee;
    }

    public int getPay_type() {
        return pay_type;

    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
