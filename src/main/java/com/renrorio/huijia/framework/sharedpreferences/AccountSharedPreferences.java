package com.renrorio.huijia.framework.sharedpreferences;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * The name and mode must match getSharedPreferences("config", Context.MODE_PRIVATE) in the
 * implementation, or the two read different files. Each getter and setter pair uses a key spelled
 * exactly like the method name. Unset string keys read as "" and unset booleans as false.
 */
@SharedPreferences(name = "config", mode = SharedPreferenceMode.PRIVATE)
public interface AccountSharedPreferences extends SharedPreferenceActions {

    String user_phone();

    void user_phone(String user_phone);

    String user_name();

    void user_name(String user_name);

    String user_sex();

    void user_sex(String user_sex);

    String user_city();

    void user_city(String user_city);

    String user_work();

    void user_work(String user_work);

    String user_location();

    void user_location(String user_location);

    String user_url();

    void user_url(String user_url);

    String user_address();

    void user_address(String user_address);

    String user_age();

    void user_age(String user_age);

    String channel();

    void channel(String channel);

    String balance();

    void balance(String balance);

    String uToken();

    void uToken(String uToken);

    boolean is_login();

    void is_login(boolean is_login);

    boolean have_activity();

    void have_activity(boolean have_activity);

    boolean have_need_comment_mine_order();

    void have_need_comment_mine_order(boolean have_need_comment_mine_order);

    boolean have_new_kitchen_comment();

    void have_new_kitchen_comment(boolean have_new_kitchen_comment);

    boolean isFirstOpen();

    void isFirstOpen(boolean isFirstOpen);

    boolean isShowKitchenTag();

    void isShowKitchenTag(boolean isShowKitchenTag);

    boolean have_new_version();

    void have_new_version(boolean have_new_version);

    boolean have_need_comment();

    void have_need_comment(boolean have_need_comment);

    boolean have_need_comment_mine();

    void have_need_comment_mine(boolean have_need_comment_mine);

}
