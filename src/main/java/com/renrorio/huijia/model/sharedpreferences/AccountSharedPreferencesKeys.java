/*
 * Holds the key string of each preference in "config" as a constant with the same name, for calls
 * that take a raw key, such as contains, remove or a change listener. Each value equals its
 * constant's name and matches the literal used by the implementing class.
 */
package com.renrorio.huijia.model.sharedpreferences;

/**
 * Keys for the shared preferences file "config".<br/>
 */
class AccountSharedPreferencesKeys {
    /**
     * The implementing class uses string literals rather than these constants, so renaming a key
     * means changing both places, or the constant will point at a key that no accessor writes.
     */
    public static final String have_complain_call_back = "have_complain_call_back";
    public static final String pay_state = "pay_state";
    public static final String isShowKitchenTag = "isShowKitchenTag";
    public static final String isFristClickC = "isFristClickC";
    public static final String isFristClickB = "isFristClickB";
    public static final String user_name = "user_name";
    public static final String channel = "channel";
    public static final String coupon_red_icon = "coupon_red_icon";
    public static final String coupon_time = "coupon_time";
    public static final String myPayGoodsId = "myPayGoodsId";
    public static final String pay_orderNo = "pay_orderNo";
    public static final String user_sex = "user_sex";
    public static final String last_ticket_time = "last_ticket_time";
    public static final String balance = "balance";
    public static final String home_order_push_time = "home_order_push_time";
    public static final String user_url = "user_url";
    public static final String ticket_red_icon = "ticket_red_icon";
    public static final String user_phone = "user_phone";
    public static final String have_activity = "have_activity";
    public static final String have_need_comment_mine_order = "have_need_comment_mine_order";
    public static final String pay_type = "pay_type";
    public static final String pay_goodsId = "pay_goodsId";
    public static final String have_new_kitchen_comment = "have_new_kitchen_comment";
    public static final String is_login = "is_login";
    public static final String is_show_collect_tip = "is_show_collect_tip";
    public static final String have_need_comment_mine = "have_need_comment_mine";
    public static final String user_age = "user_age";
    public static final String have_need_comment = "have_need_comment";
    /**
     * Names the single serialized string that holds the whole map, so a change listener sees any
     * change to the map as a change to this one key.
     */
    public static final String homeKitchenDot = "homeKitchenDot";
    public static final String version = "version";
    public static final String ticket_time = "ticket_time";
    public static final String have_new_version = "have_new_version";
    public static final String is_recommend = "is_recommend";
    public static final String isFirstOpen = "isFirstOpen";
    public static final String payGoodsIdC = "payGoodsIdC";
    public static final String last_coupon_time = "last_coupon_time";
    public static final String user_work = "user_work";
    /**
     * For example, contains(AccountSharedPreferencesKeys.uToken) tells whether a token was ever
     * saved, even an empty one; the class is package-private, so only code in this package can use
     * these names.
     */
    public static final String uToken = "uToken";
}
