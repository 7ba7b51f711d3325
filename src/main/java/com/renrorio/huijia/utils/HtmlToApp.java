/*
 * Turns app-scheme links, coming from a web page or from an outside intent, into native
 * navigation. resolveUrl strips a known scheme prefix, splits the rest on '&' and '=' into the
 * params map, decodes each value, and hands off to startActivity. startActivity then acts on the
 * name or action_name value in one of three ways: it starts an activity from whichever of mContext
 * or mActivity was supplied, answers the page through a javascript: call named by the recall
 * parameter, or fires a tab-switch listener. resolveIntentUrl parses the same way without decoding
 * and returns an Intent built by startIntentActivity, leaving the launch to its caller. Both paths
 * read the login flag and token from the "config" SharedPreferences. The url, params and recall
 * fields are overwritten on every call, so one instance works on one link at a time.
 */
package com.renrorio.huijia.utils;

import com.renrorio.huijia.ConstantValues;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.AddAddressActivity;
import com.renrorio.huijia.ui.activity.BuyCouponsActivity;
import com.renrorio.huijia.ui.activity.CateDreamActivity;
import com.renrorio.huijia.ui.activity.CityChosenActivity;
import com.renrorio.huijia.ui.activity.CityCustomDishListActivity;
import com.renrorio.huijia.ui.activity.CollectActivity;
import com.renrorio.huijia.ui.activity.ComplaintActivity;
import com.renrorio.huijia.ui.activity.DishDetailActivity;
import com.renrorio.huijia.ui.activity.FavorCuratorActivity;
import com.renrorio.huijia.ui.activity.HJMineMessageActivity;
import com.renrorio.huijia.ui.activity.HomeKitchenMainActivity;
import com.renrorio.huijia.ui.activity.HotCommentActivity;
import com.renrorio.huijia.ui.activity.HotDishesDetailsActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.KitchenStoryActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.MyAddressActivity;
import com.renrorio.huijia.ui.activity.MyCouponTicketActivity;
import com.renrorio.huijia.ui.activity.MyOrderActivity;
import com.renrorio.huijia.ui.activity.NoticeCenterActivity2;
import com.renrorio.huijia.ui.activity.OrderCommentActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.PwdLoginActivity;
import com.renrorio.huijia.ui.activity.RecommendDishActivity;
import com.renrorio.huijia.ui.activity.RecommendKitchenActivity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.ui.activity.SetPasswordActivity;
import com.renrorio.huijia.ui.activity.SettingActivity;
import com.renrorio.huijia.ui.activity.UserBalanceActivity;
import com.renrorio.huijia.ui.activity.UserCommentActivity;
import com.renrorio.huijia.view.ChargeView;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HtmlToApp implements AMapLocationListener {
    /**
     * The private "config" preferences, read for the "is_login" flag (default false) and the
     * "uToken" string handed to pages.
     */
    private SharedPreferences mSp;
    /**
     * Target of every javascript: callback. It is null when built with the Context-only
     * constructor, and then every callback action does nothing.
     */
    private WebView webView;
    private String url;
    /**
     * Name of the page's JavaScript function that receives results, taken from the "recall"
     * parameter and filtered by jsName. startActivity also copies it to GlobalParams.LOGIN_RECALL.
     */
    private String recall;
    /**
     * Set only by the two Context constructors. startActivity launches through it when it is
     * non-null, and startIntentActivity always builds its intents from it.
     */
    private Context mContext;
    /**
     * Set only by the Activity constructor. Charge, password or code login for a result, and
     * LeaveMessageToHomeCook all need it.
     */
    private Activity mActivity;
    /**
     * Rebuilt on every resolve call. A key given twice keeps its last value, and a key given with
     * no value is never stored.
     */
    private Map<String, String> params;
    /**
     * Tab-switch listeners, null until their setters are called. While null, the matching go
     * method does nothing.
     */
    private OnMainHomeShowListener onMainHomeShowListener;
    private OnMainDiscoverShowListener onMainDiscoverShowListener;
    private OnMainMineShowListener onMainMineShowListener;

    /**
     * Request code used when code login is started for a result from an Activity.
     */
    private static final int CODE_LOGIN_ACTIVITY = 300;
    /**
     * Request code for password login started for a result. LeaveMessageToHomeCook also uses it as
     * its result code.
     */
    private static final int PSW_LOGIN_ACTIVITY = 400;

    /**
     * Java picks between this overload and the next by the argument's static type, so a variable
     * declared as Activity lands here and mContext stays null. From then on startActivity launches
     * through mActivity, and the login pages are started for a result.
     */
    public HtmlToApp(WebView wv, Activity mContext) {
        this.mActivity = mContext;
        this.webView = wv;
        this.mSp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The overload chosen when the second argument is typed as Context, even if it is an Activity
     * at run time. mActivity then stays null, and every launch goes through mContext.
     */
    public HtmlToApp(WebView wv, Context mContext) {
        this.mContext = mContext;
        this.webView = wv;
        this.mSp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Builds an instance with no WebView, so GetToken, GetGPS, GetPublicPara and Charge have
     * nothing to call back into and do nothing.
     */
    public HtmlToApp(Context mContext) {
        this.mContext = mContext;
        this.mSp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public void resolveUrl(String url) {
        this.url = url;
        params = new HashMap<String, String>();
        // The three prefixes are tried in this order, and each only needs to appear somewhere in
        // the link. Taking piece [1] keeps the text after the first occurrence up to any second
        // occurrence, so the prefix must be followed by at least one character. A link with none
        // of the prefixes is parsed whole.
        if (url.contains("jskz_c_client://")) { //去掉url前缀
            url = url.split("jskz_c_client://")[1];
        } else if (url.contains("chomecook://jskz/")){
            url = url.split("chomecook://jskz/")[1];
        } else if (url.contains("inner://")) {
            url = url.split("inner://")[1];
        }
        //解析参数并存入params
        String[] paramStr = url.split("&");
        for (int i = 0; i < paramStr.length; i++) {
            String[] paramKeyValue = paramStr[i].split("=");
            if (paramKeyValue.length > 1) {
                try {
                    // The one-argument decode turns '+' into a space and %XX escapes into
                    // characters using the platform default charset. A malformed escape such as
                    // "%G1" throws IllegalArgumentException, and that one parameter is left out
                    // while the rest still parse.
                    params.put(paramKeyValue[0], URLDecoder.decode(paramKeyValue[1]));
                } catch (IllegalArgumentException e) {//忽略无法解码的参数
                }
            }
        }
        // Dispatch uses the params map just built together with the unstripped url field.
        startActivity();
    }

    /**
     * Does the same parsing as resolveUrl but returns an Intent instead of launching, and marks
     * GlobalParams.ORDER_FROM as "outer" before anything else. Values are stored still
     * percent-encoded. Only the WebView branch of startIntentActivity decodes its url later.
     */
    public Intent resolveIntentUrl(String url) {
        GlobalParams.ORDER_FROM = "outer";
        this.url = url;
        params = new HashMap<String, String>();
        if (url.contains("jskz_c_client://")) { //去掉url前缀
            url = url.split("jskz_c_client://")[1];
        } else if (url.contains("chomecook://jskz/")){
            url = url.split("chomecook://jskz/")[1];
        } else if (url.contains("inner://")) {
            url = url.split("inner://")[1];
        }
        //解析参数并存入params
        String[] paramStr = url.split("&");
        for (int i = 0; i < paramStr.length; i++) {
            String[] paramKeyValue = paramStr[i].split("=");
            if (paramKeyValue.length > 1) {
                // No decoding here: "url=a%2Fb" is stored as "a%2Fb", so branches that read ids
                // and names get the raw text.
                params.put(paramKeyValue[0], paramKeyValue[1]);
            }
        }
        // "name" wins over "action_name". An empty string is passed when "name" is absent, which
        // makes startIntentActivity fall back to "action_name".
        String action_name = "";
        if (params.containsKey("name")){
            action_name = params.get("name");
        }
        return startIntentActivity(action_name);
    }

    /**
     * Maps an action to a ready Intent, sending login-only targets to LoginActivity when is_login
     * is false. It returns null for the page-callback actions, for tab switches on links outside
     * the chomecook scheme, and for WebView without a url. Any other or missing name yields a
     * MainActivity intent.
     */
    private Intent startIntentActivity(String name) {
        boolean is_login = mSp.getBoolean("is_login", false);
        // TextUtils.isEmpty treats both null and "" as empty, so the "action_name" parameter is
        // used whenever the caller passes no name.
        String action_name = TextUtils.isEmpty(name) ? params.get("action_name") : name;
        String action_type = params.get("action_type");
        // Callback name for the javascript: calls below. A name that fails jsName's check becomes
        // null.
        recall = jsName(params.get("recall"));

        // Replies to the page in the form recall(0,"token") only when the user is logged in and
        // the WebView's current page belongs to the app's server. Otherwise it replies recall(1).
        // The token is placed inside double quotes.
        if ("GetToken".equals(action_name)) {
            if (webView != null) {
                String utoken = mSp.getString("uToken", "");
                if (is_login && isOwnPage(webView.getUrl())) {
                    String callback = "javascript:" + recall + "(0,\"" + utoken + "\")";
                    webView.loadUrl(callback);
                } else {
                    webView.loadUrl("javascript:" + recall + "(1)");
                }
            }
        } else if ("GetGPS".equals(action_name)) {
            if (webView != null) {
                // Replies with status 0 plus the current coordinate, city name and city code taken
                // from GlobalParams, each as a single-quoted string.
                webView.loadUrl("javascript:" + recall + "(0,'" + GlobalParams.NOW_COORDINATE + "','" + GlobalParams.NOW_CITY_NAME + "','" + GlobalParams.NOW_CITY_CODE + "')");
            }
        } else if ("GetPublicPara".equals(action_name)) {
            if (webView != null) {
                String utoken = "";
                // The token is added to the public parameters only under the same logged-in,
                // own-page rule as GetToken. Otherwise an empty string holds its place.
                if (is_login && isOwnPage(webView.getUrl())) {
                    utoken = mSp.getString("uToken", "");
                }
                // Nine values follow status 0, in this order: app version name, "Android", device
                // id, current time, OS release, screen size, city code, token, and coordinate. A
                // page reads them by position, so the order matters.
                webView.loadUrl("javascript:" + recall + "(0,'" + DeviceHelper.getVersionName() + "','"
                        + "Android" + "','" + DeviceHelper.getDeviceId() + "','" + DeviceHelper.CurrentTime() + "','"
                        + Build.VERSION.RELEASE + "','" + GlobalParams.SCREEN_SIZE + "','" + GlobalParams.NOW_CITY_CODE + "','" + utoken + "','" + GlobalParams.NOW_COORDINATE + "')");
            }
        } else if ("PublishComment".equals(action_name)) {
            // Login gate used by many branches: a logged-out user gets a LoginActivity intent
            // instead, and the target's extras such as order_no are not carried over.
            if (is_login) {
                String order_no = params.get("order_no");
                Intent intent = new Intent(mContext, OrderCommentActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the returned intent be started from a non-Activity
                // Context, and EXCLUDE_FROM_RECENTS keeps the new task out of the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("order_no", order_no);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("Assistant".equals(action_name)) {//跳转发现
            // Only chomecook links post the discover-fragment event and return a MainActivity
            // intent with CLEAR_TOP. Links with any other prefix fire the discover listener, and
            // the method then returns null.
            if (url.contains("chomecook://jskz/")){
                EventBus.getDefault().post(new EventEntity("type_show_discover_fragment", true));
                Intent intent = new Intent(mContext,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
            goDiscover();
        } else if ("HomePage".equals(action_name)) {// 跳转首页
            if (url.contains("chomecook://jskz/")){
                EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));

                Intent intent = new Intent(mContext,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
            // Same split as Assistant: chomecook links get the main-fragment event and a
            // MainActivity intent, and other links call the home listener and return null.
            goHome();
        } else if ("KitchenDetailView".equals(action_name)) {//跳转二级页
            String kitchen_id = params.get("kitchen_id");
            String dish_id = params.get("dish_id");
            Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // kitchen_id must be present and numeric once its leading and trailing spaces are
            // trimmed. dish_id is optional and added only when non-empty, for example
            // kitchen_id=12 with no dish_id opens kitchen 12 with no dish.
            intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.trim()));
            if (!StringUtil.isEmpty(dish_id)){
                intent.putExtra("dish_id",Integer.valueOf(dish_id.toString()));
            }
            return intent;
        } else if ("DishDetailView".equals(action_name)) {//跳转三级详情/菜名详情
            String kitchen_id = params.get("kitchen_id");
            String dish_id = params.get("dish_id");
            Intent intent = new Intent(mContext, DishDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // In this branch both kitchen_id and dish_id must be present and numeric after
            // trimming.
            intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.trim()));
            intent.putExtra("dish_id", Integer.valueOf(dish_id.trim()));
            return intent;
        } else if ("PasswordLogin".equals(action_name)) { //跳转密码登录
            Intent intent = new Intent(mContext, PwdLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("ValidCodeLogin".equals(action_name)) { //跳转验证码登录
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("MyAddress".equals(action_name)) { //跳转地址管理
            if (is_login) {
                Intent intent = new Intent(mContext, MyAddressActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("MyLike".equals(action_name)) { //跳转我的关注
            if (is_login) {
                Intent intent = new Intent(mContext, CollectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("MyMessage".equals(action_name)) { //跳转消息中心
            if (is_login) {
                Intent intent = new Intent(mContext, HJMineMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("MyPage".equals(action_name)) {// 跳转我的
            if (url.contains("chomecook://jskz/")){
                EventBus.getDefault().post(new EventEntity("type_show_mine_fragment", true));
                Intent intent = new Intent(mContext,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
            // Same chomecook-or-listener split, using the mine-fragment event and the mine
            // listener.
            goMine();
        } else if ("OrderDetail".equals(action_name)) { //跳转订单详情
            if (is_login) {
                String order_no = params.get("order_no");

                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("order_no", order_no);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("MyOrder".equals(action_name)) { //跳转订单列表
            String order_type = params.get("order_type");
            // A missing order_type defaults to status "4". The value is parsed to an int and sent
            // inside a Bundle under the "bundle" extra.
            if (TextUtils.isEmpty(order_type)) {
                order_type = "4";
            }
            if (is_login) {
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                Bundle bundle = new Bundle();
                bundle.putInt("status", Integer.valueOf(order_type));
                intent.putExtra("bundle", bundle);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("SearchPage".equals(action_name)) { //跳转搜索
            Intent intent = new Intent(mContext, SearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("SetPassword".equals(action_name)) { //跳转修改密码
            if (is_login) {
                Intent intent = new Intent(mContext, SetPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("MyOption".equals(action_name)) { //跳转设置中心
            Intent intent = new Intent(mContext, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("WantCook".equals(action_name)) { //跳转我要做饭
            Intent hintent = new Intent(mContext, HtmlActivity.class);
            // Opens a fixed JoinChefs page on the app's server, with a fixed title query appended.
            hintent.putExtra("url", ConstantValues.SERVER_ADDRESS + "/Public/JoinChefs?title=\u6211\u8981\u505a\u996d");
            hintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return hintent;
        } else if ("HomeTown".equals(action_name)) {// 点击首页区域→首页 家厨区域页
            Intent intent = new Intent(mContext, HomeKitchenMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("FavorCurator".equals(action_name)) { //首页→编辑精选列表
            Intent intent = new Intent(mContext, FavorCuratorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("favor", params.get("favor"));
            intent.putExtra("navtitle", params.get("navtitle"));
            return intent;
        } else if ("Selection".equals(action_name)) { //跳转城市精选
            Intent intent = new Intent(mContext, CityChosenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("WebView".equals(action_name)) { //打开网页，url需解码
            // Only this branch decodes the url, because resolveIntentUrl stores values still
            // encoded. For example, "a%2Fb" is passed on as "a/b". A missing or empty url shows a
            // toast and returns null.
            if (params.containsKey("url") && !StringUtil.isEmpty(params.get("url"))) {
                Intent webIntent = new Intent(mContext, HtmlActivity.class);
                webIntent.putExtra("url", URLDecoder.decode(params.get("url")));
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return webIntent;
            } else {
                ToastTip.show("网址格式错误，请稍候重试");
                return null;
            }
        } else if ("HomeFloorDish".equals(action_name)) { //首页推荐全部
            Bundle bundle = new Bundle();
            // A missing or empty module_name becomes "", and a missing or empty module_id becomes
            // 0. Both go in a Bundle under "bundle".
            String title = params.containsKey("module_name") && !StringUtil.isEmpty(params.get("module_name")) ? params.get("module_name") : "";
            int module_id = params.containsKey("module_id") && !StringUtil.isEmpty(params.get("module_id")) ? Integer.valueOf(params.get("module_id")) : 0;
            bundle.putString("title", title);
            bundle.putInt("module_id", module_id);
            Intent intent = new Intent(mContext, RecommendDishActivity.class);
            intent.putExtra("bundle", bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("HomeFloorKitchen".equals(action_name)) {
            Bundle bundle = new Bundle();
            String title = params.containsKey("module_name") && !StringUtil.isEmpty(params.get("module_name")) ? params.get("module_name") : "";
            int module_id = params.containsKey("module_id") && !StringUtil.isEmpty(params.get("module_id")) ? Integer.valueOf(params.get("module_id")) : 0;
            bundle.putString("title", title);
            bundle.putInt("module_id", module_id);
            Intent intent = new Intent(mContext, RecommendKitchenActivity.class);
            intent.putExtra("bundle", bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("StoryDetail".equals(action_name)) { //跳转二级页厨师故事
            Intent intent = new Intent(mContext, KitchenStoryActivity.class);
            // kitchen_id defaults to 0 when it is missing or empty.
            intent.putExtra("kitchen_id", params.containsKey("kitchen_id") && !StringUtil.isEmpty(params.get("kitchen_id")) ? Integer.valueOf(params.get("kitchen_id")) : 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("AddAddress".equals(action_name)) { //添加地址
            Intent intent = new Intent(mContext, is_login ? AddAddressActivity.class : LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("EditUserData".equals(action_name)) { //跳转编辑资料
            Intent intent = new Intent(mContext, is_login ? SettingActivity.class : LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("OrderComplaint".equals(action_name)) { //跳转订单投诉
            // The order_no and kitchen_id extras are added whether the target is ComplaintActivity
            // or LoginActivity. This intent and the next two carry no launch flags.
            Intent intent = new Intent(mContext, is_login ? ComplaintActivity.class : LoginActivity.class);
            intent.putExtra("order_no", params.containsKey("order_no") && !StringUtil.isEmpty(params.get("order_no")) ? params.get("order_no") : "");
            intent.putExtra("kitchen_id", params.containsKey("kitchen_id") && !StringUtil.isEmpty(params.get("kitchen_id")) ? Integer.valueOf(params.get("kitchen_id")) : 0);
            return intent;
        } else if ("OrderComment".equals(action_name)) {//跳转评价订单
            Intent intent = new Intent(mContext, is_login ? OrderCommentActivity.class : LoginActivity.class);
            intent.putExtra("order_no", params.containsKey("order_no") && !StringUtil.isEmpty(params.get("order_no")) ? params.get("order_no") : "");
            return intent;
        } else if ("MineComment".equals(action_name)) {//跳转我的评价
            Intent intent = new Intent(mContext, is_login ? UserCommentActivity.class : LoginActivity.class);
            return intent;
        } else if ("LeaveMessageToHomeCook".equals(action_name)) { //跳转二级留言
            String kitchen_id = params.get("kitchen_id");
            String dish_id = params.get("dish_id");
            Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // replace(" ", "") removes every space, including ones inside the value, while trim at
            // the KitchenDetailView branch removes them only at the ends. So "1 2" becomes 12
            // here.
            intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.replace(" ", ""))); //会有空格
            if (!StringUtil.isEmpty(dish_id)){
                intent.putExtra("dish_id",Integer.valueOf(dish_id.replace(" ", "")));
            }
            return intent;
        } else if ("MyPraise".equals(action_name)) { //跳转点赞中心/我的点赞
            Intent intent = new Intent(mContext,NoticeCenterActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("gourmetWishList".equals(action_name)) { //跳转美食梦想清单
            Intent intent = new Intent(mContext,CateDreamActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("nearByHotDishes".equals(action_name)) { //跳转附近热门菜
            Intent intent = new Intent(mContext,HotDishesDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("nearbyHotComments".equals(action_name)) { //跳转附近热门点评
            Intent intent = new Intent(mContext,HotCommentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        } else if ("automadeOrder".equals(action_name)) { //跳转市区定制菜页面
            Intent intent = new Intent(mContext,CityCustomDishListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        }else if ("buyCoupons".equals(action_name)){
            // The logged-in target gets only CLEAR_TOP, while the logged-out LoginActivity
            // fallback gets the usual NEW_TASK and EXCLUDE_FROM_RECENTS flags.
            if (is_login) {
                Intent intent = new Intent(mContext, BuyCouponsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        } else if ("myBalance".equals(action_name)){
            if (is_login) {
                Intent intent = new Intent(mContext, UserBalanceActivity.class);
                // The clsType extra is set to "HtmlToApp" for UserBalanceActivity, and the same
                // tag goes on the MainActivity fallback below.
                intent.putExtra("clsType", "HtmlToApp");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return intent;
            }
        }
        else {
            // Catch-all for unknown or missing action names, so the method returns null only for
            // the cases listed where the method begins.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("clsType", "HtmlToApp");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }
        // Reached after the three javascript: callback branches, and after the tab-listener calls
        // for links outside the chomecook scheme.
        return null;
    }

    /**
     * 根据逻辑进跳转，是跳转到一级，还是二级
     */
    private void startActivity() {
        // Unlike startIntentActivity, logged-out users are sent through startCodeLoginActivity
        // here. When built from an Activity, that path starts login for a result.
        boolean is_login = mSp.getBoolean("is_login", false);
        // Because empty values are never stored, a present "name" key always holds text and wins
        // over "action_name".
        String action_name = params.containsKey("name") ? params.get("name") : params.get("action_name");
        String action_type = params.get("action_type");
        recall = jsName(params.get("recall"));
        // Published globally so the callback name is still known after control has left this
        // object, for example once login finishes.
        GlobalParams.LOGIN_RECALL = recall;
        // Needs both an Activity and a WebView, and otherwise gives no reply at all. charge_id,
        // pay_fee and charge_recall must all be present and non-empty. The page is told recall(0)
        // first, and ChargeView then receives the whole params map. If any of the three is
        // missing, the page gets recall(1).
        if ("Charge".equals(action_name)) {
            if (mActivity != null && webView != null) {
                if (params.containsKey("charge_id") &&
                        params.containsKey("pay_fee") &&
                        params.containsKey("charge_recall") &&
                        !(StringUtil.isEmpty(params.get("charge_id"))) &&
                        !(StringUtil.isEmpty(params.get("pay_fee"))) &&
                        !(StringUtil.isEmpty(params.get("charge_recall")))) {
                    webView.loadUrl("javascript:" + recall + "(0)");
                    ChargeView chargeView = new ChargeView(mActivity, webView, params);
                    chargeView.show();
                } else {
                    webView.loadUrl("javascript:" + recall + "(1)");
                }
            }

        } else if ("HomeTown".equals(action_name)) {//首页→区域
            // Each of these three branches records its entry point in GlobalParams.ORDER_FROM
            // before launching. FavorCurator appends the favor value, so favor=3 gives "favor3",
            // and with no favor parameter the text "null" is appended instead.
            GlobalParams.ORDER_FROM = "hometown";
            if (mContext != null) {
                // These launches set no flags, unlike most branches further down.
                Intent intent = new Intent(mContext, HomeKitchenMainActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, HomeKitchenMainActivity.class);
                mActivity.startActivity(intent);
            }

        } else if ("FavorCurator".equals(action_name)) {
            GlobalParams.ORDER_FROM = "favor" + params.get("favor");
            if (mContext != null) {
                Intent intent = new Intent(mContext, FavorCuratorActivity.class);
                intent.putExtra("navtitle", params.get("navtitle"));
                intent.putExtra("favor", params.get("favor"));
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, FavorCuratorActivity.class);
                intent.putExtra("navtitle", params.get("navtitle"));
                intent.putExtra("favor", params.get("favor"));
                mActivity.startActivity(intent);
            }
        } else if ("Selection".equals(action_name)) {
            GlobalParams.ORDER_FROM = "selection";
            if (mContext != null) {
                Intent intent = new Intent(mContext, CityChosenActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent i = new Intent(mActivity, CityChosenActivity.class);
                mActivity.startActivity(i);
            }

        } else if ("GetToken".equals(action_name)) {
            if (webView != null) {
                String utoken = mSp.getString("uToken", "");
                if (is_login && isOwnPage(webView.getUrl())) {
                    String callback = "javascript:" + recall + "(0,\"" + utoken + "\")";
                    webView.loadUrl(callback);
                } else {
                    webView.loadUrl("javascript:" + recall + "(1)");
                }
            }
        } else if ("GetGPS".equals(action_name)) {
            if (webView != null) {
                // Sends only the coordinate and city name after status 0, whereas
                // startIntentActivity's GetGPS reply also adds the city code.
                webView.loadUrl("javascript:" + recall + "(0,'" + GlobalParams.NOW_COORDINATE + "','" + GlobalParams.NOW_CITY_NAME + "')");
            }
        } else if ("GetPublicPara".equals(action_name)) {
            if (webView != null) {
                String utoken = "";
                if (is_login && isOwnPage(webView.getUrl())) {
                    utoken = mSp.getString("uToken", "");
                }
                webView.loadUrl("javascript:" + recall + "(0,'" + DeviceHelper.getVersionName() + "','"
                        + "Android" + "','" + DeviceHelper.getDeviceId() + "','" + DeviceHelper.CurrentTime() + "','"
                        + Build.VERSION.RELEASE + "','" + GlobalParams.SCREEN_SIZE + "','" + GlobalParams.NOW_CITY_CODE + "','" + utoken + "','" + GlobalParams.NOW_COORDINATE + "')");
            }
        } else if ("PublishComment".equals(action_name)) {
            // The order_no extra is read inside each context branch. Logged-out users go to code
            // login, and the order number is not carried over.
            if (is_login) {
                if (mContext != null) {
                    String order_no = params.get("order_no");
                    Intent intent = new Intent(mContext, OrderCommentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("order_no", order_no);
                    mContext.startActivity(intent);
                } else {
                    String order_no = params.get("order_no");
                    Intent intent = new Intent(mActivity, OrderCommentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("order_no", order_no);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }

        } else if ("MyWallet".equals(action_name)) {
            // MyWallet exists only on this path and opens MyCouponTicketActivity for logged-in
            // users.
            if (is_login) {
                if (mContext != null) {
                    Intent intent = new Intent(mContext, MyCouponTicketActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, MyCouponTicketActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }
        } else if ("Assistant".equals(action_name)) {//跳转发现
            // On chomecook links the discover-fragment event is posted before MainActivity is
            // brought forward with CLEAR_TOP. Returning here keeps the tab listener from firing as
            // well, so other schemes use only goDiscover.
            if (url.contains("chomecook://jskz/")){
                if (mContext != null){
                    EventBus.getDefault().post(new EventEntity("type_show_discover_fragment", true));
                    Intent intent = new Intent(mContext,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } else {
                    EventBus.getDefault().post(new EventEntity("type_show_discover_fragment", true));
                    Intent intent = new Intent(mActivity,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                }
                return;
            }
            goDiscover();
        } else if ("HomePage".equals(action_name)) {// 跳转首页
            // Same pattern as Assistant, using the main-fragment event for chomecook links and
            // goHome for the others.
            if (url.contains("chomecook://jskz/")){
                if (mContext != null){
                    EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));

                    Intent intent = new Intent(mContext,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }else {
                    EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
                    Intent intent = new Intent(mActivity,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                }
            return;
            }
            goHome();
        } else if ("KitchenDetailView".equals(action_name)) {//跳转二级页
            String kitchen_id = params.get("kitchen_id");
            String dish_id = params.get("dish_id");
            if (mContext != null){
                Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // All spaces are stripped from kitchen_id, which must then be numeric. dish_id is
                // optional. The mContext branch tests it with TextUtils.isEmpty and the mActivity
                // branch with StringUtil.isEmpty.
                intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.replace(" ", "")));
                if (!TextUtils.isEmpty(dish_id)) intent.putExtra("dish_id", Integer.valueOf(dish_id.replace(" ", "")));
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, KitchenDetailV2Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.replace(" ", "")));
                if (!StringUtil.isEmpty(dish_id)) intent.putExtra("dish_id", Integer.valueOf(dish_id.replace(" ", "")));
                mActivity.startActivity(intent);
            }
        } else if ("DishDetailView".equals(action_name)) {//跳转三级详情/菜名详情
            String kitchen_id = params.get("kitchen_id");
            String dish_id = params.get("dish_id");
            if (mContext != null){
                Intent intent = new Intent(mContext, DishDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Both ids are required here, and spaces are stripped from each before parsing.
                intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.replace(" ", "")));
                intent.putExtra("dish_id", Integer.valueOf(dish_id.replace(" ", "")));
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, DishDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id.replace(" ", "")));
                intent.putExtra("dish_id", Integer.valueOf(dish_id.replace(" ", "")));
                mActivity.startActivity(intent);
            }
        } else if ("PasswordLogin".equals(action_name)) { //跳转密码登录
            // From a plain Context the password login page is simply started. From an Activity it
            // is started for result 400 with "isBackHtml" set to true, so the result returns to
            // that Activity.
            if (mContext != null) {
                Intent intent = new Intent(mContext, PwdLoginActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, PwdLoginActivity.class);
                intent.putExtra("isBackHtml", true);
                mActivity.startActivityForResult(intent, PSW_LOGIN_ACTIVITY);
            }
        } else if ("ValidCodeLogin".equals(action_name)) { //跳转验证码登录
            // Always goes to code login, whether or not the user is already logged in.
            startCodeLoginActivity();
        } else if ("MyAddress".equals(action_name)) { //跳转地址管理
            if (is_login) {
                if (mContext != null) {
                    Intent intent = new Intent(mContext, MyAddressActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, MyAddressActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }
        } else if ("MyLike".equals(action_name)) { //跳转我的关注
            if (is_login) {
                if (mContext != null) {
                    Intent intent = new Intent(mContext, CollectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, CollectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }
        } else if ("MyMessage".equals(action_name)) { //跳转消息中心
            if (is_login) {
                if (mContext != null) {
                    Intent intent = new Intent(mContext, HJMineMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, HJMineMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }
        } else if ("MyPage".equals(action_name)) {// 跳转我的
            // Same pattern as Assistant, using the mine-fragment event and goMine.
            if (url.contains("chomecook://jskz/")){
                if (mContext != null){
                    EventBus.getDefault().post(new EventEntity("type_show_mine_fragment", true));
                    Intent intent = new Intent(mContext,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } else {
                    EventBus.getDefault().post(new EventEntity("type_show_mine_fragment", true));
                    Intent intent = new Intent(mActivity,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                }
                return;
            }
            goMine();
        } else if ("OrderDetail".equals(action_name)) { //跳转订单详情
            if (is_login) {
                if (mContext != null) {
                    String order_no = params.get("order_no");
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("order_no", order_no);
                    mContext.startActivity(intent);
                } else {
                    String order_no = params.get("order_no");
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("order_no", order_no);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }
        } else if ("MyOrder".equals(action_name)) { //跳转订单列表
            String order_type = params.get("order_type");
            // A missing order_type defaults to "4", and parseInt needs a numeric value.
            if (TextUtils.isEmpty(order_type)) {
                order_type = "4";
            }
            if (is_login) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", Integer.parseInt(order_type));
                // Hands the status bundle and MyOrderActivity to NavigateManager, using mContext
                // when it is set and mActivity otherwise.
                NavigateManager.gotoLoginActivityWithBundle(mContext != null ? mContext : mActivity, bundle, MyOrderActivity.class, true);
            } else {
                startCodeLoginActivity();
            }
        } else if ("SearchPage".equals(action_name)) { //跳转搜索
            if (mContext != null) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("SetPassword".equals(action_name)) { //跳转修改密码
            if (is_login) {
                if (mContext != null) {
                    Intent intent = new Intent(mContext, SetPasswordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, SetPasswordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mActivity.startActivity(intent);
                }
            } else {
                startCodeLoginActivity();
            }
        } else if ("MyOption".equals(action_name)) { //跳转设置中心
            if (mContext != null) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("WantCook".equals(action_name)) { //跳转我要做饭
            if (mContext != null){
                Intent hintent = new Intent(mContext, HtmlActivity.class);
                hintent.putExtra("url", ConstantValues.SERVER_ADDRESS + "/Public/JoinChefs?title=\u6211\u8981\u505a\u996d");
                hintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(hintent);
            }else {
                Intent hintent = new Intent(mActivity, HtmlActivity.class);
                hintent.putExtra("url", ConstantValues.SERVER_ADDRESS + "/Public/JoinChefs?title=\u6211\u8981\u505a\u996d");
                hintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(hintent);
            }
        } else if ("WebView".equals(action_name)) { //打开网页，url需解码
            // The url was already decoded by resolveUrl, so it is passed on unchanged. Decoding it
            // again would wrongly turn any literal '%' or '+' in the address into other
            // characters.
            if (params.containsKey("url") && !StringUtil.isEmpty(params.get("url"))) {
                if (mContext != null){
                    Intent webIntent = new Intent(mContext, HtmlActivity.class);
                    webIntent.putExtra("url", params.get("url"));
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(webIntent);
                }else {
                    Intent webIntent = new Intent(mActivity, HtmlActivity.class);
                    webIntent.putExtra("url", params.get("url"));
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mActivity.startActivity(webIntent);
                }
            } else {
                ToastTip.show("网址格式错误，请稍候重试");
            }
        } else if ("HomeFloorDish".equals(action_name)) { //首页推荐全部
            // The title defaults to "" and module_id to 0. Both are packed into the "bundle"
            // extra, as in startIntentActivity.
            Bundle bundle = new Bundle();
            String title = params.containsKey("module_name") && !StringUtil.isEmpty(params.get("module_name")) ? params.get("module_name") : "";
            int module_id = params.containsKey("module_id") && !StringUtil.isEmpty(params.get("module_id")) ? Integer.valueOf(params.get("module_id")) : 0;
            bundle.putString("title", title);
            bundle.putInt("module_id", module_id);
            if (mContext != null){
                Intent intent = new Intent(mContext, RecommendDishActivity.class);
                intent.putExtra("bundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, RecommendDishActivity.class);
                intent.putExtra("bundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("HomeFloorKitchen".equals(action_name)) { //首页推荐全部
            Bundle bundle = new Bundle();
            String title = params.containsKey("module_name") && !StringUtil.isEmpty(params.get("module_name")) ? params.get("module_name") : "";
            int module_id = params.containsKey("module_id") && !StringUtil.isEmpty(params.get("module_id")) ? Integer.valueOf(params.get("module_id")) : 0;
            bundle.putString("title", title);
            bundle.putInt("module_id", module_id);
            if (mContext != null){
                Intent intent = new Intent(mContext, RecommendKitchenActivity.class);
                intent.putExtra("bundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, RecommendKitchenActivity.class);
                intent.putExtra("bundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("StoryDetail".equals(action_name)) { //跳转二级页厨师故事

            if (mContext != null){
                Intent intent = new Intent(mContext, KitchenStoryActivity.class);
                // kitchen_id defaults to 0 when it is missing or empty. Otherwise it must be
                // numeric, because spaces are not removed here.
                intent.putExtra("kitchen_id", params.containsKey("kitchen_id") && !StringUtil.isEmpty(params.get("kitchen_id")) ? Integer.valueOf(params.get("kitchen_id")) : 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, KitchenStoryActivity.class);
                intent.putExtra("kitchen_id", params.containsKey("kitchen_id") && !StringUtil.isEmpty(params.get("kitchen_id")) ? Integer.valueOf(params.get("kitchen_id")) : 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("AddAddress".equals(action_name)) { //添加地址
            if (mContext != null){
                // Logged-out users open LoginActivity directly with normal start rather than
                // through startCodeLoginActivity, so no result comes back. The three branches that
                // follow work the same way.
                Intent intent = new Intent(mContext, is_login ? AddAddressActivity.class : LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, is_login ? AddAddressActivity.class : LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("EditUserData".equals(action_name)) { //跳转编辑资料
            if (mContext != null){
                Intent intent = new Intent(mContext, is_login ? SettingActivity.class : LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, is_login ? SettingActivity.class : LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mActivity.startActivity(intent);
            }
        } else if ("OrderComplaint".equals(action_name)) { //跳转订单投诉
            if (mContext != null){
                Intent intent = new Intent(mContext, is_login ? ComplaintActivity.class : LoginActivity.class);
                // The order_no and kitchen_id extras are added even when the target is
                // LoginActivity.
                intent.putExtra("order_no", params.containsKey("order_no") && !StringUtil.isEmpty(params.get("order_no")) ? params.get("order_no") : "");
                intent.putExtra("kitchen_id", params.containsKey("kitchen_id") && !StringUtil.isEmpty(params.get("kitchen_id")) ? Integer.valueOf(params.get("kitchen_id")) : 0);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, is_login ? ComplaintActivity.class : LoginActivity.class);
                intent.putExtra("order_no", params.containsKey("order_no") && !StringUtil.isEmpty(params.get("order_no")) ? params.get("order_no") : "");
                intent.putExtra("kitchen_id", params.containsKey("kitchen_id") && !StringUtil.isEmpty(params.get("kitchen_id")) ? Integer.valueOf(params.get("kitchen_id")) : 0);
                mActivity.startActivity(intent);
            }
        } else if ("OrderComment".equals(action_name)) { //跳转评价订单
            if (mContext != null){
                Intent intent = new Intent(mContext, is_login ? OrderCommentActivity.class : LoginActivity.class);
                intent.putExtra("order_no", params.containsKey("order_no") && !StringUtil.isEmpty(params.get("order_no")) ? params.get("order_no") : "");
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, is_login ? OrderCommentActivity.class : LoginActivity.class);
                intent.putExtra("order_no", params.containsKey("order_no") && !StringUtil.isEmpty(params.get("order_no")) ? params.get("order_no") : "");
                mActivity.startActivity(intent);
            }
        } else if ("MineComment".equals(action_name)) { //跳转我的评论
            if (mContext != null){
                Intent intent = new Intent(mContext, is_login ? UserCommentActivity.class : LoginActivity.class);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, is_login ? UserCommentActivity.class : LoginActivity.class);
                mActivity.startActivity(intent);
            }
        } else if ("LeaveMessageToHomeCook".equals(action_name)) { //回传状态并关闭当前页
            // On this path nothing is opened. The hosting Activity receives result code 400 with
            // "status" set to true and is finished, so only the Activity constructor supports this
            // action.
            Intent intent = new Intent();
            intent.putExtra("status",true);
            mActivity.setResult(PSW_LOGIN_ACTIVITY,intent);
            mActivity.finish();
        } else if ("NativeOnlineService".equals(action_name)) {
            // The mContext-or-mActivity choice is made twice: once for the Intent's context and
            // again for who starts it. The next several branches follow the same shape.
            Intent intentKF5 = new Intent(mContext != null ? mContext : mActivity, KF5ChatActivity.class);
            if (mContext != null){
                mContext.startActivity(intentKF5);
            }else {
                mActivity.startActivity(intentKF5);
            }
        } else if ("MyPraise".equals(action_name)) { //跳转点赞中心/我的点赞
            Intent intent = new Intent(mContext != null ? mContext : mActivity,NoticeCenterActivity2.class);
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        } else if ("gourmetWishList".equals(action_name)) { //跳转美食梦想清单
            Intent intent = new Intent(mContext != null ? mContext : mActivity,CateDreamActivity.class);
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        } else if ("nearByHotDishes".equals(action_name)) { //跳转附近热门菜
            Intent intent = new Intent(mContext != null ? mContext : mActivity,HotDishesDetailsActivity.class);
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        } else if ("nearbyHotComments".equals(action_name)) { //跳转附近热门点评
            Intent intent = new Intent(mContext != null ? mContext : mActivity,HotCommentActivity.class);
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        } else if ("automadeOrder".equals(action_name)) { //跳转市区定制菜页面
            Intent intent = new Intent(mContext != null ? mContext : mActivity,CityCustomDishListActivity.class);
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        }  else if ("buyCoupons".equals(action_name)){
            // Logged-out users get LoginActivity, which still carries the clsType extra set to
            // "HtmlToApp".
            Intent intent = new Intent(mContext != null ? mContext : mActivity, is_login?BuyCouponsActivity.class:LoginActivity.class);
            intent.putExtra("clsType","HtmlToApp");
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        }
        // 跳转我的余额
        else if ("myBalance".equals(action_name)){
            // Same as buyCoupons: UserBalanceActivity if logged in, LoginActivity otherwise,
            // tagged with clsType "HtmlToApp".
            Intent intent = new Intent(mContext != null ? mContext : mActivity, is_login?UserBalanceActivity.class:LoginActivity.class);
            intent.putExtra("clsType", "HtmlToApp");
            if (mContext != null){
                mContext.startActivity(intent);
            }else {
                mActivity.startActivity(intent);
            }
        }
        else {
            // An unknown or missing action only switches to the home tab, and only if a home
            // listener has been set.
            goHome();
        }
    }

    /**
     * Started from an Activity, code login runs for request code 300, which keeps its result apart
     * from password login's 400. From a plain Context it is a normal start with no result.
     */
    private void startCodeLoginActivity() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivityForResult(intent, CODE_LOGIN_ACTIVITY);
        }
    }

    /** Whether the page comes from the app's own server; only such a page is handed the login token. */
    public static boolean isOwnPage(String pageUrl) {
        // The required '/' after the server address means an address that only shares the leading
        // text, with more host characters after it, does not match.
        return pageUrl != null && pageUrl.startsWith(ConstantValues.SERVER_ADDRESS + "/");
    }

    /** The page's callback name if it is a plain JavaScript name, else null (as when the page gives none). */
    private static String jsName(String name) {
        // The pattern allows a letter, '_' or '$' first, then word characters or '$'. For example
        // "cb_1" passes, while "1cb" and "cb();x" both give null.
        return name != null && name.matches("[A-Za-z_$][\\w$]*") ? name : null;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every location update is first passed to VdsAgent along with this listener.
        VdsAgent.onLocationChanged(this, aMapLocation);
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

        }
    }

    //---------------------------Tab切换-------------------------
    public interface OnMainHomeShowListener {
        /**
         * Called through goHome for HomePage links outside the chomecook scheme, and for unknown
         * actions in startActivity.
         */
        void onHomeShow();
    }

    public interface OnMainDiscoverShowListener {
        /**
         * Called through goDiscover for Assistant links outside the chomecook scheme.
         */
        void onDiscoverShow();
    }

    public interface OnMainMineShowListener {
        /**
         * Called through goMine for MyPage links outside the chomecook scheme.
         */
        void onMineShow();
    }

    /**
     * Does nothing when no home listener has been set. goDiscover and goMine below follow the same
     * null check.
     */
    private void goHome() {
        if (onMainHomeShowListener != null) onMainHomeShowListener.onHomeShow();
    }

    private void goDiscover() {
        if (onMainDiscoverShowListener != null)
            onMainDiscoverShowListener.onDiscoverShow();
    }

    private void goMine() {
        if (onMainMineShowListener != null) onMainMineShowListener.onMineShow();
    }

    /**
     * Each listener slot holds one listener, so a new call replaces the previous one, and passing
     * null detaches it.
     */
    public void setOnMainDiscoverShowListener(OnMainDiscoverShowListener onMainDiscoverShowListener) {
        this.onMainDiscoverShowListener = onMainDiscoverShowListener;
    }

    public void setOnMainHomeShowListener(OnMainHomeShowListener onMainHomeShowListener) {
        this.onMainHomeShowListener = onMainHomeShowListener;
    }

    public void setOnMainMineShowListener(OnMainMineShowListener onMainMineShowListener) {
        this.onMainMineShowListener = onMainMineShowListener;
    }
}
