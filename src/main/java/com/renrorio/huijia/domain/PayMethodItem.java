/*
 * Describes one payment method entry: a recommend flag, an order number, a pay type code, a
 * payment config id and a description, each stored and returned unchanged.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class PayMethodItem implements Serializable {
    /**
     * An int flag with no range check; it reads 0 until set.
     */
    private int is_recommend;
    private int order;
    /**
     * The setter accepts any int, not only the codes listed on the getter. An unset item reads 0,
     * which is none of those codes.
     */
    private int pay_type;
    private int payment_config_id;
    private String description;
    public int getIs_recommend() {
        return is_recommend;
    }
    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }
    public int getOrder() {
        return order;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    /**
     * 2103         微信支付
     * 2102         扫码支付
     * 2101         支付宝支付
     * 3101         余额支付
     *
     */
    public int getPay_type() {
        return pay_type;
    }
    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
    public int getPayment_config_id() {
        return payment_config_id;
    }
    public void setPayment_config_id(int payment_config_id) {
        this.payment_config_id = payment_config_id;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
