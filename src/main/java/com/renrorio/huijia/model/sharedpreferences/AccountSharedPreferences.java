/*
 * Declares the typed accessors for the "config" preferences file: for each key a setter that takes
 * the value and a same-named getter that returns it, which the implementing class maps to a key of
 * that name. The annotation fixes the file name and multi-process mode, and the inherited actions
 * add contains, remove, clear, clearDefined, initDefaults and listener registration.
 */
package com.renrorio.huijia.model.sharedpreferences;

import com.renrorio.huijia.model.HomeKitchenDot;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import java.util.HashMap;

/**
 * Interface for the shared preferences file "config".<br/>
 * Implemented by {@link AccountSharedPreferences$$Impl}.
 */
@SharedPreferences(name = "config", mode = SharedPreferenceMode.MULTI_PROCESS)
public interface AccountSharedPreferences extends SharedPreferenceActions {
    //账号相关 begin
    void uToken(String uToken);

    /**
     * Returns "" when no token is stored; remove("uToken") or clearDefined brings it back to that
     * state.
     */
    String uToken();

    void is_login(boolean is_login);

    boolean is_login();

    void user_name(String user_name);

    String user_name();

    void user_sex(String user_sex);

    String user_sex();

    void user_age(String user_age);

    String user_age();

    void user_work(String user_work);

    String user_work();

    void user_phone(String user_phone);

    String user_phone();

    void user_url(String user_url);

    String user_url();

    void channel(String channel);

    String channel();

    void is_show_collect_tip(boolean is_show_collect_tip);

    boolean is_show_collect_tip();
    //账号相关 end

    //红点和tip管理 相关 begin
    void ticket_time(String ticket_time);

    String ticket_time();

    void coupon_time(String coupon_time);

    String coupon_time();

    /**
     * The order of getter and setter here does not matter, because the key comes from the method
     * name in both.
     */
    boolean ticket_red_icon();

    void ticket_red_icon(boolean ticket_red_icon);

    boolean coupon_red_icon();

    void coupon_red_icon(boolean coupon_red_icon);

    void last_ticket_time(String last_ticket_time);

    String last_ticket_time();

    void last_coupon_time(String last_coupon_time);

    String last_coupon_time();

    void home_order_push_time(long home_order_push_time);

    long home_order_push_time();

    void balance(String balance);

    String balance();

    boolean have_new_version();

    void have_new_version(boolean have_new_version);

    boolean have_need_comment_mine();

    /**
     * The parameter name does not affect storage; the key is the method name
     * have_need_comment_mine.
     */
    void have_need_comment_mine(boolean have_comment);

    boolean have_need_comment_mine_order();

    void have_need_comment_mine_order(boolean have_need_comment_mine_order);

    boolean have_activity();

    void have_activity(boolean have_activity);

    boolean have_complain_call_back();

    void have_complain_call_back(boolean have_complain_call_back);

    boolean have_need_comment();

    /**
     * Stored under "have_need_comment", a key separate from the two have_need_comment_mine keys
     * even though the parameter has the same name.
     */
    void have_need_comment(boolean have_comment);

    boolean have_new_kitchen_comment();

    void have_new_kitchen_comment(boolean have_new_kitchen_comment);
    //红点和tip管理 相关 end

    //vip相关 begin
    void pay_type(String pay_type);

    String pay_type();

    void pay_goodsId(int pay_goodsId);

    /**
     * Returns -1 when no goods id is stored.
     */
    int pay_goodsId();

    void pay_state(String pay_state);

    String pay_state();

    void myPayGoodsId(int myPayGoodsId);

    int myPayGoodsId();

    void payGoodsIdC(int payGoodsIdC);

    int payGoodsIdC();

    void pay_orderNo(String pay_orderNo);

    String pay_orderNo();

    void is_recommend(boolean is_recommend);

    boolean is_recommend();

    void isFirstOpen(boolean isFirstOpen);

    boolean isFirstOpen();

    void isFristClickB(boolean isFristClickB);

    boolean isFristClickB();

    void isFristClickC(boolean isFristClickC);

    boolean isFristClickC();
    //vip相关 end

    //余厨相关 begin
    void isShowKitchenTag(boolean isShowKitchenTag);

    boolean isShowKitchenTag();

    /**
     * The whole map is stored as one serialized string under "homeKitchenDot", not as one key per
     * entry.
     */
    void homeKitchenDot(HashMap<String, HomeKitchenDot> homeKitchenDot);

    /**
     * Returns null, not an empty map, when nothing is stored.
     */
    HashMap<String, HomeKitchenDot> homeKitchenDot();
    //余厨相关 end

    void version(String version);

    /**
     * Returns "" when no version string is stored; have_new_version is a separate flag and is not
     * derived from this value.
     */
    String version();
}
