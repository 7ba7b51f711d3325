/*
 * Holds every field a payment reply may carry in one flat object, so a caller reads only the
 * subset for the payment route it chose and the rest stay null. Nothing here checks which subset
 * is filled. All values are strings, including timestamp, and each has a plain getter and setter.
 */
package com.renrorio.huijia.model;

/**
 * What the pay request answers: the Alipay order text (ali_order_info / alipay_info) or the WeChat
 * pay request fields.
 */
public class PayData {
    private String ali_order_info;
    private String alipay_info;
    private String appid;
    private String nonce_str;
    /**
     * pack and pKg are two separate fields; nothing here copies one into the other.
     */
    private String pack;
    private String partnerid;
    /**
     * paySign and sign are likewise separate, and no signing or checking happens in this class.
     */
    private String paySign;
    private String prepay_id;
    private String sign;
    /**
     * A string, so a numeric timestamp is passed on as text without parsing.
     */
    private String timestamp;
    private String pKg;

    public String getAli_order_info() {
        return ali_order_info;
    }

    public void setAli_order_info(String ali_order_info) {
        this.ali_order_info = ali_order_info;
    }

    public String getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(String alipay_info) {
        this.alipay_info = alipay_info;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The getter and setter names keep the field's lowercase p followed by Kg, as getpKg and
     * setpKg.
     */
    public String getpKg() {
        return pKg;
    }

    public void setpKg(String pKg) {
        this.pKg = pKg;
    }
}
