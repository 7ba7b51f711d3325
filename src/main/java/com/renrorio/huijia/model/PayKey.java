/*
 * Bundles the payment credential strings carried in OrderData.payment_keys: PartnerID, SellerID,
 * MD5_KEY, PartnerPrivKey and AlipayPubKey, plus the WX app and partner values. Each is a plain
 * String field with a getter and setter, and nothing here validates or formats the values.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class PayKey implements Serializable {

	private String PartnerID;
	private String WXAppKey ;
	private String SellerID ;
	private String MD5_KEY;
	private String WXPartnerId; // 商户号
	private String WXPartnerKey; // 密钥
	private String WXappid;
	private String WXsecret;
	public String getWXappid() {
		return WXappid;
	}

	/**
	 * Setters assign without this. because the parameter differs in case from the field, and Java
	 * names are case-sensitive. Renaming the parameter to WXappid would shadow the field and turn
	 * the line into a self-assignment that changes nothing.
	 */
	public void setWXappid(String wXappid) {
		WXappid = wXappid;
	}

	public String getWXsecret() {
		return WXsecret;
	}

	public void setWXsecret(String wXsecret) {
		WXsecret = wXsecret;
	}

	public String getWXPartnerKey() {
		return WXPartnerKey;
	}

	public void setWXPartnerKey(String wXPartnerKey) {
		WXPartnerKey = wXPartnerKey;
	}

	public String getWXPartnerId() {
		return WXPartnerId;
	}

	public void setWXPartnerId(String wXPartnerId) {
		WXPartnerId = wXPartnerId;
	}

	public String getWXAppKey() {
		return WXAppKey;
	}

	public void setWXAppKey(String wXAppKey) {
		WXAppKey = wXAppKey;
	}

	public String getPartnerID() {
		return PartnerID;
	}

	public void setPartnerID(String partnerID) {
		PartnerID = partnerID;
	}

	public String getSellerID() {
		return SellerID;
	}

	public void setSellerID(String sellerID) {
		SellerID = sellerID;
	}

	public String getMD5_KEY() {
		return MD5_KEY;
	}

	public void setMD5_KEY(String mD5_KEY) {
		MD5_KEY = mD5_KEY;
	}

    public String getPartnerPrivKey() {
        return PartnerPrivKey;
    }

    public void setPartnerPrivKey(String partnerPrivKey) {
        PartnerPrivKey = partnerPrivKey;
    }

    public String getAlipayPubKey() {
        return AlipayPubKey;
    }

    public void setAlipayPubKey(String alipayPubKey) {
        AlipayPubKey = alipayPubKey;
    }

    /**
     * Declared after their accessors, and field position has no effect on access.
     */
    private String PartnerPrivKey ;
    private String AlipayPubKey;


}
