/*
 * Keeps account details and app flags in the private "config" SharedPreferences file, with one
 * getter and one setter per key and each key spelled like its method. Getters fall back to "" for
 * strings and false for booleans when a key is unset. Setters write through a fresh editor and
 * apply(), so the in-memory value changes at once and the disk write follows asynchronously. Bulk
 * helpers remove one key, every key in the file, or only the declared keys, or write every current
 * value back so each declared key exists on disk.
 */
package com.renrorio.huijia.framework.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.SharedPreferenceActions;

public class AccountSharedPreferences$$Impl implements AccountSharedPreferences, SharedPreferenceActions {
    /**
     * Single backing store; every accessor and bulk helper below reads and writes through it, so
     * instances opened on the same file see each other's writes.
     */
    private final SharedPreferences preferences;

    /**
     * Opening by name means any Context of the same app reaches the same file, whichever component
     * builds this instance.
     */
    public AccountSharedPreferences$$Impl(Context context) {
        // The mode matches the interface annotation.
        this.preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" both when the key is unset and when "" was stored, so callers cannot tell the two
     * apart without contains(); getString throws ClassCastException if the key holds a non-string
     * value.
     */
    public String user_phone() {
        return preferences.getString("user_phone", "");
    }

    /**
     * Silences lint warnings for the edit-then-apply pattern used by every setter here.
     */
    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_phone(String user_phone) {
        // apply() reports no success or failure; passing null to putString acts like removing the
        // key, so the next read returns "".
        preferences.edit().putString("user_phone", user_phone).apply();
    }

    public String user_name() {
        return preferences.getString("user_name", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_name(String user_name) {
        preferences.edit().putString("user_name", user_name).apply();
    }

    public String user_sex() {
        return preferences.getString("user_sex", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_sex(String user_sex) {
        preferences.edit().putString("user_sex", user_sex).apply();
    }

    public String user_city() {
        return preferences.getString("user_city", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_city(String user_city) {
        preferences.edit().putString("user_city", user_city).apply();
    }

    public String user_work() {
        return preferences.getString("user_work", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_work(String user_work) {
        preferences.edit().putString("user_work", user_work).apply();
    }

    /**
     * Location is kept as one opaque string; any splitting or parsing is left to the caller.
     */
    public String user_location() {
        return preferences.getString("user_location", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_location(String user_location) {
        preferences.edit().putString("user_location", user_location).apply();
    }

    public String user_url() {
        return preferences.getString("user_url", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_url(String user_url) {
        preferences.edit().putString("user_url", user_url).apply();
    }

    public String user_address() {
        return preferences.getString("user_address", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_address(String user_address) {
        preferences.edit().putString("user_address", user_address).apply();
    }

    /**
     * Age is stored as text, so a caller needing a number must parse it and handle "" when unset.
     */
    public String user_age() {
        return preferences.getString("user_age", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void user_age(String user_age) {
        preferences.edit().putString("user_age", user_age).apply();
    }

    public String channel() {
        return preferences.getString("channel", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void channel(String channel) {
        preferences.edit().putString("channel", channel).apply();
    }

    /**
     * Balance is stored as a string; "" means unset, not zero, and arithmetic must parse it first.
     */
    public String balance() {
        return preferences.getString("balance", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void balance(String balance) {
        preferences.edit().putString("balance", balance).apply();
    }

    /**
     * Kept in plain app-private preferences, readable by any code holding this instance.
     */
    public String uToken() {
        return preferences.getString("uToken", "");
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void uToken(String uToken) {
        preferences.edit().putString("uToken", uToken).apply();
    }

    /**
     * Boolean getters return false when unset; getBoolean throws ClassCastException if the key
     * holds another type.
     */
    public boolean is_login() {
        return preferences.getBoolean("is_login", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void is_login(boolean is_login) {
        preferences.edit().putBoolean("is_login", is_login).apply();
    }

    public boolean have_activity() {
        return preferences.getBoolean("have_activity", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void have_activity(boolean have_activity) {
        preferences.edit().putBoolean("have_activity", have_activity).apply();
    }

    public boolean have_need_comment_mine_order() {
        return preferences.getBoolean("have_need_comment_mine_order", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void have_need_comment_mine_order(boolean have_need_comment_mine_order) {
        preferences.edit().putBoolean("have_need_comment_mine_order", have_need_comment_mine_order).apply();
    }

    public boolean have_new_kitchen_comment() {
        return preferences.getBoolean("have_new_kitchen_comment", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void have_new_kitchen_comment(boolean have_new_kitchen_comment) {
        preferences.edit().putBoolean("have_new_kitchen_comment", have_new_kitchen_comment).apply();
    }

    /**
     * On a fresh install with nothing stored this reads false, not true, until something sets it.
     */
    public boolean isFirstOpen() {
        return preferences.getBoolean("isFirstOpen", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void isFirstOpen(boolean isFirstOpen) {
        preferences.edit().putBoolean("isFirstOpen", isFirstOpen).apply();
    }

    public boolean isShowKitchenTag() {
        return preferences.getBoolean("isShowKitchenTag", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void isShowKitchenTag(boolean isShowKitchenTag) {
        preferences.edit().putBoolean("isShowKitchenTag", isShowKitchenTag).apply();
    }

    public boolean have_new_version() {
        return preferences.getBoolean("have_new_version", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void have_new_version(boolean have_new_version) {
        preferences.edit().putBoolean("have_new_version", have_new_version).apply();
    }

    public boolean have_need_comment() {
        return preferences.getBoolean("have_need_comment", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void have_need_comment(boolean have_need_comment) {
        preferences.edit().putBoolean("have_need_comment", have_need_comment).apply();
    }

    public boolean have_need_comment_mine() {
        return preferences.getBoolean("have_need_comment_mine", false);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void have_need_comment_mine(boolean have_need_comment_mine) {
        preferences.edit().putBoolean("have_need_comment_mine", have_need_comment_mine).apply();
    }

    /**
     * Edits made through the returned object bypass the typed setters but land in the same file
     * and are seen by the getters.
     */
    public SharedPreferences get() {
        return preferences;
    }

    /**
     * Only way to tell an unset key from one holding its default, e.g. "" for user_name.
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void remove(String key) {
        // After removal the matching getter returns its default again ("" or false).
        preferences.edit().remove(key).apply();
    }

    /**
     * SharedPreferences keeps listeners only weakly, so the caller must hold a strong reference or
     * callbacks may stop after garbage collection.
     */
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(onChangeListener);
    }

    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(onChangeListener);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void clear() {
        // Removes every key in "config", including any key not declared by these accessors.
        preferences.edit().clear().apply();
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    public void clearDefined() {
        // One editor gathers all 21 removals and applies once, so keys outside the declared set
        // survive.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("isShowKitchenTag");
        editor.remove("user_name");
        editor.remove("have_need_comment_mine");
        editor.remove("user_address");
        editor.remove("channel");
        editor.remove("user_age");
        editor.remove("have_need_comment");
        editor.remove("user_city");
        editor.remove("user_sex");
        editor.remove("have_new_version");
        editor.remove("balance");
        editor.remove("user_url");
        editor.remove("isFirstOpen");
        editor.remove("user_phone");
        editor.remove("have_activity");
        editor.remove("have_need_comment_mine_order");
        editor.remove("user_work");
        editor.remove("user_location");
        editor.remove("have_new_kitchen_comment");
        editor.remove("uToken");
        editor.remove("is_login");
        editor.apply();
    }

    /**
     * Reads each value and writes it back, so afterwards every declared key exists; e.g. unset
     * user_name is stored as "" and contains("user_name") turns true. Each setter applies its own
     * edit, giving 21 separate applies.
     */
    public void initDefaults() {
        isShowKitchenTag(isShowKitchenTag());
        user_name(user_name());
        have_need_comment_mine(have_need_comment_mine());
        user_address(user_address());
        channel(channel());
        user_age(user_age());
        have_need_comment(have_need_comment());
        user_city(user_city());
        user_sex(user_sex());
        have_new_version(have_new_version());
        balance(balance());
        user_url(user_url());
        isFirstOpen(isFirstOpen());
        user_phone(user_phone());
        have_activity(have_activity());
        have_need_comment_mine_order(have_need_comment_mine_order());
        user_work(user_work());
        user_location(user_location());
        have_new_kitchen_comment(have_new_kitchen_comment());
        uToken(uToken());
        is_login(is_login());
    }
}
