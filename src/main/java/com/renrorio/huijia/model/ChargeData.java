/*
 * Holds the values returned for a charge: an app id, a charge number, a nonce, a pack value, a
 * partner id, a prepay id, a signature, a timestamp and ali_order_info. All nine are Strings
 * stored without checks, and any field that is never set stays null.
 */
package com.renrorio.huijia.model;

public class ChargeData {
    private String appid;
    private String charge_no;
    private String nonce_str;
    /**
     * Named pack rather than package, because package is a Java keyword; its accessors are getPack
     * and setPack.
     */
    private String pack;
    private String partnerid;
    private String prepay_id;
    private String sign;
    /**
     * The timestamp is kept as a String, so no number parsing or overflow can happen here.
     */
    private String timestamp;
    /**
     * Sits beside the other eight fields; the class requires none of them to be set.
     */
    private String ali_order_info;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCharge_no() {
        return charge_no;
    }

    public void setCharge_no(String charge_no) {
        this.charge_no = charge_no;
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

    public String getAli_order_info() {
        return ali_order_info;
    }

    public void setAli_order_info(String ali_order_info) {
        this.ali_order_info = ali_order_info;
    }
}
