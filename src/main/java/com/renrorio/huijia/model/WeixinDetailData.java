/*
 * Holds seven strings, appid, nonce_str, pack, partnerid, prepay_id, sign and timestamp, each
 * stored and returned as given with no checks.
 */
package com.renrorio.huijia.model;

public class WeixinDetailData {
    private String appid;
    private String nonce_str;
    /**
     * The field is named pack, so getPack and setPack are its accessors.
     */
    private String pack;
    private String partnerid;
    private String prepay_id;
    private String sign;
    /**
     * timestamp is a String, so a caller needing a number must parse it, and an unset value reads
     * as null rather than 0.
     */
    private String timestamp;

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
}
