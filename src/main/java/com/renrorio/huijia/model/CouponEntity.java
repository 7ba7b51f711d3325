/*
 * Carries one coupon's data as a serializable bean: its id, type and rule flags, amounts kept as
 * Strings, a time window, validity text, and the display text used in coupon lists. Every accessor
 * is a plain read or write of one private field with no conversion. Values that look numeric, such
 * as money and max_money, therefore stay Strings and must be parsed by callers.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class CouponEntity implements Serializable {
    private String send_type_rule;

    public String getSend_type_rule() {
        return send_type_rule;
    }

    public void setSend_type_rule(String send_type_rule) {
        this.send_type_rule = send_type_rule;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHas_rule() {
        return has_rule;
    }

    public void setHas_rule(int has_rule) {
        this.has_rule = has_rule;
    }

    /**
     * Returns the amount as stored text with no parsing, so a malformed value only surfaces where
     * a caller converts it.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCoupon_sub_title() {
        return coupon_sub_title;
    }

    public void setCoupon_sub_title(String coupon_sub_title) {
        this.coupon_sub_title = coupon_sub_title;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getCoupon_desc_url() {
        return coupon_desc_url;
    }

    public void setCoupon_desc_url(String coupon_desc_url) {
        this.coupon_desc_url = coupon_desc_url;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this entity; it is
     * null until setRule_tags is called.
     */
    public List<String> getRule_tags() {
        return rule_tags;
    }

    public void setRule_tags(List<String> rule_tags) {
        this.rule_tags = rule_tags;
    }

    /**
     * Defaults to 0 when never set, so this class alone cannot tell a zero id from an unset one.
     */
    private int coupon_id;

    /**
     * Nothing here restricts type to the two values in the note; any int that is set is kept.
     */
    private int type; // 0:粉券 1:节日券
    /**
     * An int flag rather than a boolean, and no code in this class checks it.
     */
    private int has_rule; // 是否有使用规则
    private String money; //券金额
    private String start_time;
    private String end_time;
    private String from;
    private String coupon_sub_title; //暂不知道含义，可能是优惠券的分类 eg: 孕妇专享
    private String valid_date; //券的有效期说明 eg：领取后3天内有效
    private String coupon_desc_url;
    private int is_recommend; // 是否推荐使用

    //优惠券列表相关字段
    private String sub_title; //角标 eg 5月11日起
    private String coupon_title; //优惠券标题
    private String rule_desc; //优惠劵的说明 eg 单品满10元可用
    private String tag; //eg 大促优惠券
    private String max_money; //满减分享券分享规则中的金额

    /**
     * Null until set; serializing the entity needs the assigned list implementation to be
     * Serializable.
     */
    private List<String> rule_tags;
}
