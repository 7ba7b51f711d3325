/*
 * Persists a fixed set of boolean, string, int, long and map values in the Android
 * SharedPreferences file "config", with one setter and one same-named getter per key. Every setter
 * opens its own editor and calls apply(), so later getters see the value at once while the disk
 * write happens in the background. When a key is absent, the getters return false, an empty
 * string, -1, -1L or null. The map entry is wrapped in the nested container and turned into a
 * string by the Esperandro serializer. clearDefined and initDefaults walk the same key list: the
 * first removes every defined key, and the second writes each current value back.
 */
package com.renrorio.huijia.model.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.serialization.Serializer;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Implementation of {@link AccountSharedPreferences}.<br/>
 * This class contains all necessary code to work with the defined shared preferences.
 */
public class AccountSharedPreferences$$Impl implements SharedPreferenceActions, AccountSharedPreferences {
    /**
     * The single store behind every accessor here, so getters, setters, contains, remove and the
     * listener methods all act on the same "config" keys.
     */
    private final SharedPreferences preferences;

    public AccountSharedPreferences$$Impl(Context context) {
        // Opens "config" with the multi-process flag, matching the mode declared on the interface
        // annotation, which makes Android recheck the file on disk when it is opened again.
        preferences = context.getSharedPreferences("config", android.content.Context.MODE_MULTI_PROCESS);
    }

    /**
     * Each setter writes one key through a fresh editor; apply() updates the in-memory copy
     * immediately and commits to disk asynchronously, so the caller never waits for disk.
     */
    @Override
    public void have_complain_call_back(boolean have_complain_call_back) {
        preferences.edit().putBoolean("have_complain_call_back", have_complain_call_back).apply();
    }

    @Override
    public boolean have_complain_call_back() {
        // A key that was never written and a stored false both return false here, so only
        // contains("have_complain_call_back") can tell them apart.
        final boolean have_complain_call_back = preferences.getBoolean("have_complain_call_back", false);
        return have_complain_call_back;
    }

    @Override
    public void pay_state(String pay_state) {
        // The Android editor treats a null value like remove, so after pay_state(null) the getter
        // returns the empty-string default rather than null.
        preferences.edit().putString("pay_state", pay_state).apply();
    }

    @Override
    public String pay_state() {
        // A missing key yields ""; if the key holds a value of another type written through get(),
        // getString throws ClassCastException.
        final String pay_state = preferences.getString("pay_state", "");
        return pay_state;
    }

    @Override
    public void isShowKitchenTag(boolean isShowKitchenTag) {
        preferences.edit().putBoolean("isShowKitchenTag", isShowKitchenTag).apply();
    }

    @Override
    public boolean isShowKitchenTag() {
        final boolean isShowKitchenTag = preferences.getBoolean("isShowKitchenTag", false);
        return isShowKitchenTag;
    }

    @Override
    public void isFristClickC(boolean isFristClickC) {
        preferences.edit().putBoolean("isFristClickC", isFristClickC).apply();
    }

    @Override
    public boolean isFristClickC() {
        final boolean isFristClickC = preferences.getBoolean("isFristClickC", false);
        return isFristClickC;
    }

    @Override
    public void isFristClickB(boolean isFristClickB) {
        preferences.edit().putBoolean("isFristClickB", isFristClickB).apply();
    }

    @Override
    public boolean isFristClickB() {
        final boolean isFristClickB = preferences.getBoolean("isFristClickB", false);
        return isFristClickB;
    }

    @Override
    public void user_name(String user_name) {
        preferences.edit().putString("user_name", user_name).apply();
    }

    @Override
    public String user_name() {
        final String user_name = preferences.getString("user_name", "");
        return user_name;
    }

    @Override
    public void channel(String channel) {
        preferences.edit().putString("channel", channel).apply();
    }

    @Override
    public String channel() {
        final String channel = preferences.getString("channel", "");
        return channel;
    }

    @Override
    public void coupon_red_icon(boolean coupon_red_icon) {
        preferences.edit().putBoolean("coupon_red_icon", coupon_red_icon).apply();
    }

    @Override
    public boolean coupon_red_icon() {
        final boolean coupon_red_icon = preferences.getBoolean("coupon_red_icon", false);
        return coupon_red_icon;
    }

    @Override
    public void coupon_time(String coupon_time) {
        preferences.edit().putString("coupon_time", coupon_time).apply();
    }

    @Override
    public String coupon_time() {
        final String coupon_time = preferences.getString("coupon_time", "");
        return coupon_time;
    }

    @Override
    public void myPayGoodsId(int myPayGoodsId) {
        // Stores a plain int; a stored -1 cannot be told apart from a missing key when read.
        preferences.edit().putInt("myPayGoodsId", myPayGoodsId).apply();
    }

    @Override
    public int myPayGoodsId() {
        // Returns -1 when no id was saved, e.g. on an empty file myPayGoodsId() gives -1 until
        // myPayGoodsId(n) is called.
        final int myPayGoodsId = preferences.getInt("myPayGoodsId", -1);
        return myPayGoodsId;
    }

    @Override
    public void pay_orderNo(String pay_orderNo) {
        preferences.edit().putString("pay_orderNo", pay_orderNo).apply();
    }

    @Override
    public String pay_orderNo() {
        final String pay_orderNo = preferences.getString("pay_orderNo", "");
        return pay_orderNo;
    }

    @Override
    public void user_sex(String user_sex) {
        preferences.edit().putString("user_sex", user_sex).apply();
    }

    @Override
    public String user_sex() {
        final String user_sex = preferences.getString("user_sex", "");
        return user_sex;
    }

    @Override
    public void last_ticket_time(String last_ticket_time) {
        preferences.edit().putString("last_ticket_time", last_ticket_time).apply();
    }

    @Override
    public String last_ticket_time() {
        final String last_ticket_time = preferences.getString("last_ticket_time", "");
        return last_ticket_time;
    }

    @Override
    public void balance(String balance) {
        preferences.edit().putString("balance", balance).apply();
    }

    @Override
    public String balance() {
        final String balance = preferences.getString("balance", "");
        return balance;
    }

    @Override
    public void home_order_push_time(long home_order_push_time) {
        // Stored as a long, so the key must not be written as an int elsewhere or getLong will
        // throw.
        preferences.edit().putLong("home_order_push_time", home_order_push_time).apply();
    }

    @Override
    public long home_order_push_time() {
        // -1L is what comes back when nothing has been stored.
        final long home_order_push_time = preferences.getLong("home_order_push_time", -1L);
        return home_order_push_time;
    }

    @Override
    public void user_url(String user_url) {
        preferences.edit().putString("user_url", user_url).apply();
    }

    @Override
    public String user_url() {
        final String user_url = preferences.getString("user_url", "");
        return user_url;
    }

    @Override
    public void ticket_red_icon(boolean ticket_red_icon) {
        preferences.edit().putBoolean("ticket_red_icon", ticket_red_icon).apply();
    }

    @Override
    public boolean ticket_red_icon() {
        final boolean ticket_red_icon = preferences.getBoolean("ticket_red_icon", false);
        return ticket_red_icon;
    }

    @Override
    public void user_phone(String user_phone) {
        preferences.edit().putString("user_phone", user_phone).apply();
    }

    @Override
    public String user_phone() {
        final String user_phone = preferences.getString("user_phone", "");
        return user_phone;
    }

    @Override
    public void have_activity(boolean have_activity) {
        preferences.edit().putBoolean("have_activity", have_activity).apply();
    }

    @Override
    public boolean have_activity() {
        final boolean have_activity = preferences.getBoolean("have_activity", false);
        return have_activity;
    }

    @Override
    public void have_need_comment_mine_order(boolean have_need_comment_mine_order) {
        preferences.edit().putBoolean("have_need_comment_mine_order", have_need_comment_mine_order).apply();
    }

    @Override
    public boolean have_need_comment_mine_order() {
        final boolean have_need_comment_mine_order = preferences.getBoolean("have_need_comment_mine_order", false);
        return have_need_comment_mine_order;
    }

    @Override
    public void pay_type(String pay_type) {
        preferences.edit().putString("pay_type", pay_type).apply();
    }

    @Override
    public String pay_type() {
        final String pay_type = preferences.getString("pay_type", "");
        return pay_type;
    }

    @Override
    public void pay_goodsId(int pay_goodsId) {
        preferences.edit().putInt("pay_goodsId", pay_goodsId).apply();
    }

    @Override
    public int pay_goodsId() {
        // pay_goodsId, myPayGoodsId and payGoodsIdC are separate keys, each with its own -1
        // default; writing one leaves the others unchanged.
        final int pay_goodsId = preferences.getInt("pay_goodsId", -1);
        return pay_goodsId;
    }

    @Override
    public void have_new_kitchen_comment(boolean have_new_kitchen_comment) {
        preferences.edit().putBoolean("have_new_kitchen_comment", have_new_kitchen_comment).apply();
    }

    @Override
    public boolean have_new_kitchen_comment() {
        final boolean have_new_kitchen_comment = preferences.getBoolean("have_new_kitchen_comment", false);
        return have_new_kitchen_comment;
    }

    @Override
    public void is_login(boolean is_login) {
        preferences.edit().putBoolean("is_login", is_login).apply();
    }

    @Override
    public boolean is_login() {
        final boolean is_login = preferences.getBoolean("is_login", false);
        return is_login;
    }

    @Override
    public void is_show_collect_tip(boolean is_show_collect_tip) {
        preferences.edit().putBoolean("is_show_collect_tip", is_show_collect_tip).apply();
    }

    @Override
    public boolean is_show_collect_tip() {
        final boolean is_show_collect_tip = preferences.getBoolean("is_show_collect_tip", false);
        return is_show_collect_tip;
    }

    @Override
    public void have_need_comment_mine(boolean have_need_comment_mine) {
        preferences.edit().putBoolean("have_need_comment_mine", have_need_comment_mine).apply();
    }

    @Override
    public boolean have_need_comment_mine() {
        final boolean have_need_comment_mine = preferences.getBoolean("have_need_comment_mine", false);
        return have_need_comment_mine;
    }

    @Override
    public void user_age(String user_age) {
        preferences.edit().putString("user_age", user_age).apply();
    }

    @Override
    public String user_age() {
        final String user_age = preferences.getString("user_age", "");
        return user_age;
    }

    @Override
    public void have_need_comment(boolean have_need_comment) {
        preferences.edit().putBoolean("have_need_comment", have_need_comment).apply();
    }

    @Override
    public boolean have_need_comment() {
        final boolean have_need_comment = preferences.getBoolean("have_need_comment", false);
        return have_need_comment;
    }

    /**
     * Wraps the map in the nested container, serializes it to a string and stores that string
     * under "homeKitchenDot"; a null map is still wrapped, so a container holding null is written.
     */
    @Override
    public void homeKitchenDot(HashMap<String, com.renrorio.huijia.model.HomeKitchenDot> homeKitchenDot) {
        // This is the nested container class, not the model class with the same simple name, which
        // is why the map type is spelled out in full.
        HomeKitchenDot container = new HomeKitchenDot();
        container.value = homeKitchenDot;
        // The stored form is whatever string the global Esperandro serializer produces, and the
        // getter reads it back with the same serializer.
        preferences.edit().putString("homeKitchenDot", Esperandro.getSerializer().serialize(container)).apply();
    }

    @Override
    public HashMap<String, com.renrorio.huijia.model.HomeKitchenDot> homeKitchenDot() {
        Serializer serializer = Esperandro.getSerializer();
        // Reads with a null default, so a missing key hands null to the serializer; the code below
        // then deals with a null container.
        HomeKitchenDot container = serializer.deserialize(preferences.getString("homeKitchenDot", null), HomeKitchenDot.class);
        HashMap<String, com.renrorio.huijia.model.HomeKitchenDot> value = null;
        // With no container the method returns null, not an empty map, so callers must check the
        // result for null.
        if (container != null) {
            value = container.value;
        }
        return value;
    }

    @Override
    public void version(String version) {
        preferences.edit().putString("version", version).apply();
    }

    @Override
    public String version() {
        final String version = preferences.getString("version", "");
        return version;
    }

    @Override
    public void ticket_time(String ticket_time) {
        preferences.edit().putString("ticket_time", ticket_time).apply();
    }

    @Override
    public String ticket_time() {
        final String ticket_time = preferences.getString("ticket_time", "");
        return ticket_time;
    }

    @Override
    public void have_new_version(boolean have_new_version) {
        preferences.edit().putBoolean("have_new_version", have_new_version).apply();
    }

    @Override
    public boolean have_new_version() {
        final boolean have_new_version = preferences.getBoolean("have_new_version", false);
        return have_new_version;
    }

    @Override
    public void is_recommend(boolean is_recommend) {
        preferences.edit().putBoolean("is_recommend", is_recommend).apply();
    }

    @Override
    public boolean is_recommend() {
        final boolean is_recommend = preferences.getBoolean("is_recommend", false);
        return is_recommend;
    }

    @Override
    public void isFirstOpen(boolean isFirstOpen) {
        preferences.edit().putBoolean("isFirstOpen", isFirstOpen).apply();
    }

    @Override
    public boolean isFirstOpen() {
        // A store that has never written this key reads false, the same as after
        // isFirstOpen(false).
        final boolean isFirstOpen = preferences.getBoolean("isFirstOpen", false);
        return isFirstOpen;
    }

    @Override
    public void payGoodsIdC(int payGoodsIdC) {
        preferences.edit().putInt("payGoodsIdC", payGoodsIdC).apply();
    }

    @Override
    public int payGoodsIdC() {
        final int payGoodsIdC = preferences.getInt("payGoodsIdC", -1);
        return payGoodsIdC;
    }

    @Override
    public void last_coupon_time(String last_coupon_time) {
        preferences.edit().putString("last_coupon_time", last_coupon_time).apply();
    }

    @Override
    public String last_coupon_time() {
        final String last_coupon_time = preferences.getString("last_coupon_time", "");
        return last_coupon_time;
    }

    @Override
    public void user_work(String user_work) {
        preferences.edit().putString("user_work", user_work).apply();
    }

    @Override
    public String user_work() {
        final String user_work = preferences.getString("user_work", "");
        return user_work;
    }

    @Override
    public void uToken(String uToken) {
        // Only the token key changes here; is_login is a separate key and keeps its value.
        preferences.edit().putString("uToken", uToken).apply();
    }

    @Override
    public String uToken() {
        final String uToken = preferences.getString("uToken", "");
        return uToken;
    }

    @Override
    public SharedPreferences get() {
        // Exposes the underlying store so callers can use keys outside the typed accessors; writes
        // made through it land in the same file and are seen by the getters here.
        return preferences;
    }

    @Override
    public boolean contains(String key) {
        // True only when the key is present, which is the one way to tell a stored false, "" or -1
        // from a missing value.
        return preferences.contains(key);
    }

    @Override
    public void remove(String key) {
        // Accepts any key, defined or not; after a defined key is removed its getter returns the
        // default again, e.g. remove("pay_goodsId") makes pay_goodsId() return -1.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Android keeps only a weak reference to registered listeners, so the caller must hold its
        // own reference for callbacks to keep arriving.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Pass the same listener instance that was registered, or it stays registered.
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void clear() {
        // Removes every key in "config", including keys that no accessor here declares;
        // clearDefined removes only the declared ones.
        preferences.edit().clear().apply();
    }

    @Override
    public void clearDefined() {
        // One editor gathers all removals so they are applied as a single batch; a key added to
        // the interface must also be listed here or it will survive clearDefined.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("have_complain_call_back");
        editor.remove("pay_state");
        editor.remove("isShowKitchenTag");
        editor.remove("isFristClickC");
        editor.remove("isFristClickB");
        editor.remove("user_name");
        editor.remove("channel");
        editor.remove("coupon_red_icon");
        editor.remove("coupon_time");
        editor.remove("myPayGoodsId");
        editor.remove("pay_orderNo");
        editor.remove("user_sex");
        editor.remove("last_ticket_time");
        editor.remove("balance");
        editor.remove("home_order_push_time");
        editor.remove("user_url");
        editor.remove("ticket_red_icon");
        editor.remove("user_phone");
        editor.remove("have_activity");
        editor.remove("have_need_comment_mine_order");
        editor.remove("pay_type");
        editor.remove("pay_goodsId");
        editor.remove("have_new_kitchen_comment");
        editor.remove("is_login");
        editor.remove("is_show_collect_tip");
        editor.remove("have_need_comment_mine");
        editor.remove("user_age");
        editor.remove("have_need_comment");
        editor.remove("homeKitchenDot");
        editor.remove("version");
        editor.remove("ticket_time");
        editor.remove("have_new_version");
        editor.remove("is_recommend");
        editor.remove("isFirstOpen");
        editor.remove("payGoodsIdC");
        editor.remove("last_coupon_time");
        editor.remove("user_work");
        editor.remove("uToken");
        // Nothing is removed until this call, which drops all listed keys from memory together and
        // writes to disk asynchronously.
        editor.apply();
    }

    /**
     * Reads each defined value, getting the default when it is absent, and writes it straight
     * back, so afterwards every defined key exists with its old value or its default; each setter
     * does its own editor and apply().
     */
    @Override
    public void initDefaults() {
        // Example: on an empty file have_complain_call_back() returns false and the next line
        // stores false, so contains("have_complain_call_back") becomes true; an existing true is
        // rewritten unchanged.
        boolean have_complain_call_back = have_complain_call_back();
        have_complain_call_back(have_complain_call_back);
        String pay_state = pay_state();
        pay_state(pay_state);
        boolean isShowKitchenTag = isShowKitchenTag();
        isShowKitchenTag(isShowKitchenTag);
        boolean isFristClickC = isFristClickC();
        isFristClickC(isFristClickC);
        boolean isFristClickB = isFristClickB();
        isFristClickB(isFristClickB);
        String user_name = user_name();
        user_name(user_name);
        String channel = channel();
        channel(channel);
        boolean coupon_red_icon = coupon_red_icon();
        coupon_red_icon(coupon_red_icon);
        String coupon_time = coupon_time();
        coupon_time(coupon_time);
        int myPayGoodsId = myPayGoodsId();
        myPayGoodsId(myPayGoodsId);
        String pay_orderNo = pay_orderNo();
        pay_orderNo(pay_orderNo);
        String user_sex = user_sex();
        user_sex(user_sex);
        String last_ticket_time = last_ticket_time();
        last_ticket_time(last_ticket_time);
        String balance = balance();
        balance(balance);
        long home_order_push_time = home_order_push_time();
        home_order_push_time(home_order_push_time);
        String user_url = user_url();
        user_url(user_url);
        boolean ticket_red_icon = ticket_red_icon();
        ticket_red_icon(ticket_red_icon);
        String user_phone = user_phone();
        user_phone(user_phone);
        boolean have_activity = have_activity();
        have_activity(have_activity);
        boolean have_need_comment_mine_order = have_need_comment_mine_order();
        have_need_comment_mine_order(have_need_comment_mine_order);
        String pay_type = pay_type();
        pay_type(pay_type);
        int pay_goodsId = pay_goodsId();
        pay_goodsId(pay_goodsId);
        boolean have_new_kitchen_comment = have_new_kitchen_comment();
        have_new_kitchen_comment(have_new_kitchen_comment);
        boolean is_login = is_login();
        is_login(is_login);
        boolean is_show_collect_tip = is_show_collect_tip();
        is_show_collect_tip(is_show_collect_tip);
        boolean have_need_comment_mine = have_need_comment_mine();
        have_need_comment_mine(have_need_comment_mine);
        String user_age = user_age();
        user_age(user_age);
        boolean have_need_comment = have_need_comment();
        have_need_comment(have_need_comment);
        // The map goes through a deserialize and serialize round trip; when nothing was stored,
        // the null result is wrapped and saved, so the key becomes present and holds a container
        // with a null value.
        HashMap<String, com.renrorio.huijia.model.HomeKitchenDot> homeKitchenDot = homeKitchenDot();
        homeKitchenDot(homeKitchenDot);
        String version = version();
        version(version);
        String ticket_time = ticket_time();
        ticket_time(ticket_time);
        boolean have_new_version = have_new_version();
        have_new_version(have_new_version);
        boolean is_recommend = is_recommend();
        is_recommend(is_recommend);
        boolean isFirstOpen = isFirstOpen();
        isFirstOpen(isFirstOpen);
        int payGoodsIdC = payGoodsIdC();
        payGoodsIdC(payGoodsIdC);
        String last_coupon_time = last_coupon_time();
        last_coupon_time(last_coupon_time);
        String user_work = user_work();
        user_work(user_work);
        // An existing token is kept, and a missing one is written as the empty string.
        String uToken = uToken();
        uToken(uToken);
    }

    // Wrapper so the map can be stored through the Esperandro serializer
    public static class HomeKitchenDot implements Serializable {
        /**
         * The wrapped map; it may be null, and the getter returns it as it is.
         */
        public HashMap<String, com.renrorio.huijia.model.HomeKitchenDot> value;
    }
}
