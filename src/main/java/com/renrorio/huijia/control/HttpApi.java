/*
 * Wraps the app's server endpoints as method calls. Each request method picks a base address,
 * starts from the shared parameter map, adds its own keys, and passes URL, map and a result type
 * to OkHttpUtils' post, returning the parsed object. Most paths use the SERVER_ADDRESS base;
 * Passport calls other than simpleLogin, the Order pre-check and add calls and some order queries
 * use HTTPS_SERVER_ADDRESS; one call uses the Java domain with its own base map; two post to other
 * URLs without the shared map. Order methods read the current cart from KitchenCartManager and
 * serialize it through KitchenUtils. Generic results are described with fastjson TypeReference,
 * and no method catches the IO or JSON exceptions it declares.
 */
package com.renrorio.huijia.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.control.manager.PayManager;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.Address;
import com.renrorio.huijia.model.AllDishEntity;
import com.renrorio.huijia.model.AutomadePreCheck;
import com.renrorio.huijia.model.AvailableTicket;
import com.renrorio.huijia.model.BannerData;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.BestAddress;
import com.renrorio.huijia.model.CallKitchenData;
import com.renrorio.huijia.model.Charge;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.model.ChargeBackTagList;
import com.renrorio.huijia.model.ChargeOk;
import com.renrorio.huijia.model.ChargeOrders;
import com.renrorio.huijia.model.CheckNewMessage;
import com.renrorio.huijia.model.CheckRefund;
import com.renrorio.huijia.model.CheckVersion;
import com.renrorio.huijia.model.City;
import com.renrorio.huijia.model.CityChosen;
import com.renrorio.huijia.model.ClickEventModel;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.model.CodeCoupon;
import com.renrorio.huijia.model.CollectDish;
import com.renrorio.huijia.model.CollectFood;
import com.renrorio.huijia.model.CommentShare;
import com.renrorio.huijia.model.CommentTag;
import com.renrorio.huijia.model.ComplaintTag;
import com.renrorio.huijia.model.ComplaintUrl;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.ConfirmOrderTime;
import com.renrorio.huijia.model.Contact;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.CouponTicketData;
import com.renrorio.huijia.model.Coupons;
import com.renrorio.huijia.model.CustomDishResponse;
import com.renrorio.huijia.model.CustomDishTipFee;
import com.renrorio.huijia.model.DiscoverAlert;
import com.renrorio.huijia.model.Discount;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishDetailV2;
import com.renrorio.huijia.model.Filter;
import com.renrorio.huijia.model.FindHeaderInfo;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.FoodCollectData;
import com.renrorio.huijia.model.FoodDetail;
import com.renrorio.huijia.model.FoodDetailFavorite;
import com.renrorio.huijia.model.FoodPreCheck;
import com.renrorio.huijia.model.FoodShare;
import com.renrorio.huijia.model.HeaderInfoEntity;
import com.renrorio.huijia.model.HomeKitchen;
import com.renrorio.huijia.model.HomeKitchenDetail;
import com.renrorio.huijia.model.HomeRecommendDish;
import com.renrorio.huijia.model.HomeRecommendKitchen;
import com.renrorio.huijia.model.HomeTownList;
import com.renrorio.huijia.model.Ingredients;
import com.renrorio.huijia.model.Insure;
import com.renrorio.huijia.model.JumpUrl;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenAutomadeOrder;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.KitchenCollectData;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.KitchenDetailV3;
import com.renrorio.huijia.model.KitchenRecentOrder;
import com.renrorio.huijia.model.KitchenShopping;
import com.renrorio.huijia.model.KitchenStory;
import com.renrorio.huijia.model.KitchenTags;
import com.renrorio.huijia.model.KitchenTicket;
import com.renrorio.huijia.model.LoadConfig;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.model.MPage;
import com.renrorio.huijia.model.MapImage;
import com.renrorio.huijia.model.MineMsg;
import com.renrorio.huijia.model.ModuleData;
import com.renrorio.huijia.model.MyComment;
import com.renrorio.huijia.model.MyOrder;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.MyTicket;
import com.renrorio.huijia.model.NearByHotDish;
import com.renrorio.huijia.model.NewMessage;
import com.renrorio.huijia.model.Notice;
import com.renrorio.huijia.model.OnlineCity;
import com.renrorio.huijia.model.Operation;
import com.renrorio.huijia.model.OrderCheck;
import com.renrorio.huijia.model.OrderComment;
import com.renrorio.huijia.model.OrderCommentFoodItem;
import com.renrorio.huijia.model.OrderCommentOk;
import com.renrorio.huijia.model.OrderCount;
import com.renrorio.huijia.model.OrderDetail;
import com.renrorio.huijia.model.OrderStatus;
import com.renrorio.huijia.model.OrderTrace;
import com.renrorio.huijia.model.OutDateCoupon;
import com.renrorio.huijia.model.Pay;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PreCheck;
import com.renrorio.huijia.model.RecommendDish;
import com.renrorio.huijia.model.RecommendHeader;
import com.renrorio.huijia.model.RecommendKitchenList;
import com.renrorio.huijia.model.RedPoint;
import com.renrorio.huijia.model.RelatedKitchen;
import com.renrorio.huijia.model.Reorder;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.SafeGuard;
import com.renrorio.huijia.model.SafeGuardData;
import com.renrorio.huijia.model.SearchTag;
import com.renrorio.huijia.model.ServerTime;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.StewardDishList;
import com.renrorio.huijia.model.StewardHeaderInfo;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.model.StewardRecommendList;
import com.renrorio.huijia.model.StewardStateList;
import com.renrorio.huijia.model.StewardStoryList;
import com.renrorio.huijia.model.StewardTaskList;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.StewardUserPreferencesList;
import com.renrorio.huijia.model.StoryResponse;
import com.renrorio.huijia.model.SuggestEntity;
import com.renrorio.huijia.model.Ticket;
import com.renrorio.huijia.model.UsableCoupon;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.UserInfo;
import com.renrorio.huijia.model.UserInfoData;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
import com.renrorio.huijia.model.Wallet;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.params.CommitCommentParams;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.GetDeviceMsg;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A process-wide singleton whose only field is the static instance, so all request state lives in
 * the parameter map each method builds for its own call.
 */
public class HttpApi implements UrlManager {
    /**
     * Created lazily by getInstance and never replaced once set.
     */
    private static HttpApi mApi;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private HttpApi() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists; the
     * inner test, made while holding the class lock, stops a second thread that also saw null from
     * building another instance.
     */
    public static HttpApi getInstance() {
        // Fast path with no locking once the instance is set.
        if (mApi == null) {
            synchronized (HttpApi.class) {
                // Rechecked inside the lock because another thread may have created the instance
                // while this one waited.
                if (mApi == null) {
                    mApi = new HttpApi();
                }
            }
        }
        return mApi;
    }
    
    /**
     * Joins HTTPS_SERVER_ADDRESS and the path with no separator added; every path passed in this
     * class starts with a slash, for example "/Passport/checkCode".
     */
    public String getWholeUrl(String url) {
        return ConstantValues.HTTPS_SERVER_ADDRESS + url;
    }
    
    /**
     * Same joining against SERVER_ADDRESS; most endpoints in this class are built here.
     */
    public String getHttpWholeUrl(String url) {
        return ConstantValues.SERVER_ADDRESS + url;
    }

    /**
     * Prefix for the Java-domain endpoint; getOperationChannelList is its only caller here and
     * pairs it with getJavaDomainParams.
     */
    public String getJavaDomainUrl(String url) {
        return ConstantValues.JAVA_BASE_URL + url;
    }

    /**
     * Shared base parameters from HttpClientUtils; each endpoint puts its own keys into the
     * returned map, and a key put later replaces a base key of the same name.
     */
    private Map<String, String> getParams() {
        return HttpClientUtils.getInstance().getParams();
    }

    /**
     * Base parameter set for the Java-domain endpoint, used instead of getParams for that host.
     */
    private Map<String, String> getJavaDomainParams() {
        return HttpClientUtils.getInstance().getJavaDomainParams();
    }

    /**
     * Looks up where a page key should jump to; getActivityJumpUrl posts to the same path with an
     * extra order_no.
     */
    public JumpUrl getJumpUrl(String page_key) throws IOException, JSONException, org.json.JSONException {

        // Plain base, not the HTTPS one used by the Passport calls.
        String url = getHttpWholeUrl("/AppActivity/getJumpUrl");

        Map<String, String> params = getParams();
        params.put("page_key", page_key);

        return OkHttpUtils.getInstance().post(url, params, JumpUrl.class);
    }

    public OutDateCoupon getOutDateCouponList(int page) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Coupon/outOfDateCoupons");

        Map<String, String> params = getParams();
        // Pages hold up to 200 entries each.
        params.put("size", "200");
        // The page number goes through unchecked; the caller decides where paging starts.
        params.put("page", String.valueOf(page));

        return OkHttpUtils.getInstance().post(url, params, OutDateCoupon.class);
    }

    /**
     * Paged listing of expired tickets, parsed into Ticket rather than OutDateCoupon.
     */
    public Ticket getOutDateTicketList(int page) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Coupon/outOfDateTickets");

        Map<String, String> params = getParams();
        // Same page size of 200 as getOutDateCouponList.
        params.put("size", "200");
        params.put("page", String.valueOf(page));

        return OkHttpUtils.getInstance().post(url, params, Ticket.class);
    }

    /**
     * Fetches the wallet; when both the kitchen data and the order params are given, the request
     * also carries the current order context so the server can judge which coupons apply.
     */
    public Wallet getCouponList(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/wallet");

        Map<String, String> params = getParams();
        // If either argument is null only the base parameters are sent, which gives the plain
        // wallet listing with no order filter.
        if (mKitchenData != null && mParams != null) {
            params.put("address_id", String.valueOf(mParams.getAddress_id()));
            params.put("kitchen_id", String.valueOf(mKitchenData.getKitchen_id()));

            // Reads the cart at call time for this kitchen and the chosen day, so it must already
            // hold the dishes being ordered.
            List<Dish> dishList = KitchenCartManager.getInstance().getDishList(mKitchenData.getKitchen_id(),
                    mParams.isToday());
            // Dishes and staples are serialized separately from the same cart list.
            params.put("dish_list", KitchenUtils.getDishList(dishList));
            params.put("staple_list", KitchenUtils.getStapleList(dishList));

            params.put("total_fee", mParams.getTotal_fee());
            // Day encoding used throughout this class: today gives "0", any other day gives "1".
            params.put("date_type", mParams.isToday() ? "0" : "1");
            params.put("send_time", mParams.getSend_time());
            params.put("send_type", String.valueOf(mParams.getSend_type()));
        }

        return OkHttpUtils.getInstance().post(url, params, Wallet.class);
    }

    /**
     * Same order-context parameters as the wallet call, sent to the ticket endpoint and parsed as
     * MyTicket; null arguments again reduce it to the base parameters.
     */
    public MyTicket getMyTicketList(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/getMyTicket");

        Map<String, String> params = getParams();
        if (mKitchenData != null && mParams != null) {
            params.put("address_id", String.valueOf(mParams.getAddress_id()));
            params.put("kitchen_id", String.valueOf(mKitchenData.getKitchen_id()));

            List<Dish> dishList = KitchenCartManager.getInstance().getDishList(mKitchenData.getKitchen_id(),
                    mParams.isToday());
            params.put("dish_list", KitchenUtils.getDishList(dishList));
            params.put("staple_list", KitchenUtils.getStapleList(dishList));

            params.put("total_fee", mParams.getTotal_fee());
            params.put("date_type", mParams.isToday() ? "0" : "1");
            params.put("send_time", mParams.getSend_time());
            params.put("send_type", String.valueOf(mParams.getSend_type()));
        }

        return OkHttpUtils.getInstance().post(url, params, MyTicket.class);
    }

    /**
     * Map-based wallet call; caller keys are merged over the base map, so a caller value wins when
     * a key exists in both.
     */
    public Wallet getCouponList(Map<String, String> params)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/wallet");

        Map<String, String> newParams = getParams();
        // A null map is skipped and the request carries only the base parameters.
        if (params != null) {
            newParams.putAll(params);
        }

        return OkHttpUtils.getInstance().post(url, newParams, Wallet.class);
    }

    /**
     * Ticket listing with caller parameters copied in one by one, which has the same override
     * effect as putAll.
     */
    public Ticket getTicketList(Map<String, String> params)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/getMyTicket");

        Map<String, String> newParams = getParams();
        // A null or empty map leaves the base parameters unchanged.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                newParams.put(entry.getKey(), entry.getValue());
            }
        }

        return OkHttpUtils.getInstance().post(url, newParams, Ticket.class);
    }

    /**
     * Asks whether a red dot should show for new coupons or tickets since the given times.
     */
    public CouponTicketData getCouponTicketRed(String last_coupon_time, String last_ticket_time)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/checkShowDot");

        Map<String, String> params = getParams();
        // Each time is sent only when non-empty, so a first check with nothing stored sends
        // neither key and leaves the comparison to the server.
        if (!TextUtils.isEmpty(last_coupon_time)) {
            params.put("last_coupon_time", last_coupon_time);
        }
        if (!TextUtils.isEmpty(last_ticket_time)) {
            params.put("last_ticket_time", last_ticket_time);
        }

        return OkHttpUtils.getInstance().post(url, params, CouponTicketData.class);
    }

    /**
     * Lists tickets a kitchen offers; the id goes out as decimal text through string
     * concatenation.
     */
    public KitchenTicket getKitchenTicketList(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/ticketList");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, KitchenTicket.class);
    }

    /**
     * Claims one ticket of a kitchen; the result only carries the base response fields.
     */
    public BaseEntity getTicket(int kitchen_id, int ticket_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/pullTicket");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);
        params.put("ticket_id", "" + ticket_id);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Redeems a code typed by the user and returns the coupon it maps to.
     */
    public CodeCoupon getCouponByCode(String code)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/getCouponByCode");

        Map<String, String> params = getParams();
        params.put("code", code);

        return OkHttpUtils.getInstance().post(url, params, CodeCoupon.class);
    }

    /**
     * Requests an SMS verification code on the HTTPS base.
     */
    public Code getSmsVerifyCode(String phone, int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/sendVerificationCode");

        Map<String, String> params = getParams();
        params.put("phone", phone);
        // A kitchen id of 0 means none and leaves the key out; any other value, negatives
        // included, is sent.
        if (kitchen_id != 0) {
            params.put("kitchen_id", String.valueOf(kitchen_id));
        }

        return OkHttpUtils.getInstance().post(url, params, Code.class);
    }

    /**
     * Voice-call variant of the verification code request, with no kitchen context.
     */
    public Code getVoiceVerifyCode(String phone)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/SendVoiceCode");

        Map<String, String> params = getParams();
        params.put("phone", phone);

        return OkHttpUtils.getInstance().post(url, params, Code.class);
    }

    /**
     * Logs in either with a verification code or with a password, chosen by is_password.
     */
    public Login login(String phone, String code_pwd, String is_password, int code_type, int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/userLogin");

        Map<String, String> params = getParams();

        // Device identifier from DeviceHelper, sent as dif with the login.
        String dif = DeviceHelper.EncodeString();

        params.put("phone", phone);
        // is_password must not be null because equals is called on it; exactly "0" means code
        // login and sends v_code plus code_type, any other value sends the same credential as
        // password.
        if (is_password.equals("0")) {
            params.put("v_code", code_pwd);
            params.put("code_type", String.valueOf(code_type));
        } else {
            params.put("password", code_pwd);
        }
        params.put("is_password", is_password);
        params.put("dif", dif);
        // Kitchen id is added only when positive, which differs from getSmsVerifyCode where any
        // non-zero value is sent.
        if (kitchen_id > 0) {
            params.put("kitchen_id", String.valueOf(kitchen_id));
        }

        return OkHttpUtils.getInstance().post(url, params, Login.class);
    }

    /**
     * Resets the login password; the code must be one issued for the same phone.
     */
    public Code findPwd(String phone, String code, String pwd)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/resetUserPassword");

        Map<String, String> params = getParams();

        params.put("phone", phone);
        params.put("v_code", code);
        params.put("password", pwd);

        return OkHttpUtils.getInstance().post(url, params, Code.class);
    }

    /**
     * Only verifies a phone and code pair; nothing else is changed by this call.
     */
    public Code checkCode(String phone, String code)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/checkCode");

        Map<String, String> params = getParams();

        params.put("phone", phone);
        params.put("v_code", code);

        return OkHttpUtils.getInstance().post(url, params, Code.class);
    }

    /**
     * Sets the payment password for the logged-in user; the result is parsed as Discount.
     */
    public Discount setUserPaymentPassword(String password)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/setUserPaymentPassword");

        Map<String, String> params = getParams();

        params.put("password", password);

        return OkHttpUtils.getInstance().post(url, params, Discount.class);
    }

    /**
     * Resets the payment password, proven by a verification code sent to the phone.
     */
    public Discount resetUserPaymentPassword(String password, String phone, String code)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/resetUserPaymentPassword");

        Map<String, String> params = getParams();

        params.put("phone", phone);
        params.put("v_code", code);
        params.put("password", password);

        return OkHttpUtils.getInstance().post(url, params, Discount.class);
    }

    /**
     * Pre-check that takes already serialized dish and staple strings instead of reading the cart;
     * the fee is an int sent as decimal text.
     */
    public OrderCheck preCheckOrder(int kitchen_id, String dish_list, String staple_list, int pre_order_fee, String send_date)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/UNOrder/preCheck");

        Map<String, String> params = getParams();

        params.put("kitchen_id", "" + kitchen_id);
        params.put("dish_list", dish_list);
        params.put("staple_list", staple_list);
        params.put("pre_order_fee", "" + pre_order_fee);
        params.put("send_date", send_date);

        return OkHttpUtils.getInstance().post(url, params, OrderCheck.class);

    }

    /**
     * Risk check run for a kitchen before an order is placed, on the HTTPS base.
     */
    public RiskEntity preAddOrder(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/UDangerHandle/preAddOrder");

        Map<String, String> params = getParams();

        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, RiskEntity.class);

    }

    /**
     * Popular kitchen search tags; only base parameters are sent.
     */
    public SearchTag getHotKitchenTags()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/hotKitchen");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, SearchTag.class);
    }

    /**
     * Popular dish search tags, parsed into the same SearchTag type.
     */
    public SearchTag getHotDishTags()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/hotDish");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, SearchTag.class);
    }

    /**
     * Search-as-you-type suggestions for the query text.
     */
    public BaseTypeEntity<SuggestEntity> getSuggestKeywords(String query)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/suggestKeywords");

        Map<String, String> params = getParams();
        params.put("query", query);

        // The anonymous TypeReference subclass keeps the full generic type at runtime so the
        // parser can build BaseTypeEntity of SuggestEntity.
        Type type = new TypeReference<BaseTypeEntity<SuggestEntity>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Fetches the tag choices shown before commenting on an order.
     */
    public OrderComment getOrderCommentTags(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/PreComment");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, OrderComment.class);
    }

    /**
     * Submits an order comment, turning the per-dish praise maps and tag list from
     * CommitCommentParams into flat form fields.
     */
    public OrderCommentOk commitOrderComment(CommitCommentParams commitParams) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/add");

        // Collects one JSON object per rated dish; its string form becomes the praise field.
        List<JSONObject> list = new ArrayList<JSONObject>();
        // Praised dishes are added with is_praise 1 before unpraised ones with 0, so all praised
        // entries come first in the sent array.
        addIfPraiseItem(commitParams.getmPraiseList(), list, 1);
        addIfPraiseItem(commitParams.getmUnPraiseList(), list, 0);

        Map<String, String> params = getParams();
        params.put("order_no", commitParams.getmOrderNo());
        params.put("star", String.valueOf(commitParams.getmFoodStar()));
        params.put("content", commitParams.getmContent());
        params.put("image_url", commitParams.getmImageUrl());
        // Skipped when both maps are empty; otherwise ArrayList.toString joins each object's JSON
        // text inside brackets with ", ", giving array-shaped text such as two objects for one
        // praised and one unpraised dish.
        if (list != null && list.size() > 0) {
            params.put("praise", list.toString());
        }
        // Boolean flag sent as "1" or "0".
        params.put("is_collect", commitParams.ismNeedCollect() ? "1" : "0");
        // Delivery rating is sent separately from the food rating star.
        params.put("distr_star", String.valueOf(commitParams.getmSendStar()));
        // Selected tag ids joined with commas, or an empty string when none were chosen.
        params.put("tag_id", getSeletedTagId(commitParams));

        return OkHttpUtils.getInstance().post(url, params, OrderCommentOk.class);
    }

    /**
     * Appends one JSON object per map value carrying dish_id, dish_name and the given is_praise;
     * map keys are not read, and a null or empty map adds nothing.
     */
    private void addIfPraiseItem(Map<Integer, OrderCommentFoodItem> map, List<JSONObject> list, int is_praise) throws org.json.JSONException {
        if (map != null && map.size() > 0) {
            for (Map.Entry<Integer, OrderCommentFoodItem> entry : map.entrySet()) {
                OrderCommentFoodItem item = entry.getValue();
                JSONObject object = new JSONObject();
                // JSONObject.put declares org.json.JSONException, which is why this helper and its
                // caller declare it.
                object.put("dish_id", item.getDish_id());
                object.put("dish_name", item.getDish_name());
                object.put("is_praise", is_praise);
                list.add(object);
            }
        }
    }

    /**
     * Joins the selected tag ids with commas; for ["3","7","9"] the loop appends "3,", "7," and
     * then "9" to give "3,7,9", a single id gives just that id, and a null or empty list gives "".
     */
    private String getSeletedTagId(CommitCommentParams commitParams) {
        List<String> tags = commitParams.getmSelectedTagList();
        String s;
        if (tags != null && tags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int k = tags.size();
            for (int i = 0; i < k; i++) {
                String id = tags.get(i);
                // Only the last index is appended without a trailing comma.
                if (i == tags.size() - 1) {
                    sb.append(id);
                } else {
                    sb.append(id).append(",");
                }
            }
            s = sb.toString();
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Asks whether the order can be refunded before a refund is requested.
     */
    public CheckRefund checkRefund(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UNOrder/checkRefund");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, CheckRefund.class);
    }

    /**
     * Fetches refund reason tags; the base parameters are written to the log before the request.
     */
    public BaseTypeEntity<ChargeBackTagList> getChargeBackTags()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UNOrder/getRefundMessage");

        Map<String, String> params = getParams();

        Logger.e(params.toString());

        Type type = new TypeReference<BaseTypeEntity<ChargeBackTagList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Requests a refund with the user's message; unlike the two-argument cancelOrder, the refund
     * channel here is always "1".
     */
    public BaseEntity chargeBack(String orderNo, String chargeBackMsg)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UOrderAdapter/refund");

        Map<String, String> params = getParams();

        params.put("order_no", orderNo);
        params.put("message", chargeBackMsg);
        params.put("refund_channel", "1");

        Logger.e(params.toString());

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Lists the user's addresses; when listing for an order, the kitchen id lets the server judge
     * each address against that kitchen.
     */
    public Address getMyAddress(boolean is_order, int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAddress/list");

        Map<String, String> params = getParams();

        // Kitchen id is added only when is_order is true and the id is non-zero; any other call
        // gets the unfiltered list.
        if (is_order && kitchen_id != 0) {
            params.put("kitchen_id", String.valueOf(kitchen_id));
        }

        return OkHttpUtils.getInstance().post(url, params, Address.class);
    }

    /**
     * Adds an address from the caller's field map; add_params must not be null, since Map.putAll
     * throws NullPointerException for a null map.
     */
    public BaseEntity addAddress(Map<String,String> add_params)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAddress/add");

        Map<String, String> params = getParams();

        // Caller keys override base keys of the same name.
        params.putAll(add_params);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Edits an address with the same merge rules as addAddress; the map must carry whatever
     * identifies the address.
     */
    public BaseEntity modifyAddress(Map<String, String> add_params)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAddress/modify");

        Map<String, String> params = getParams();

        params.putAll(add_params);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Deletes an address by its id given as text.
     */
    public BaseEntity deleteAddress(String address_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAddress/delete");

        Map<String, String> params = getParams();
        params.put("address_id", address_id);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Asks the server which saved address fits the kitchen best.
     */
    public BestAddress getBestAddress(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAddress/recommend");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, BestAddress.class);
    }

    /**
     * Fetches the insurance page address; only base parameters are sent.
     */
    public Insure getInsureUrl()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Public/getInsureUrl");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, Insure.class);
    }

    /**
     * Posts a tracked click event to the URL the caller supplies.
     */
    public ClickEventModel sendClickEvent(String data, String url)
            throws IOException, JSONException, org.json.JSONException {

        // Built from a fresh map rather than getParams, so none of the shared base parameters go
        // with this request.
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("zip", "1");
        params.put("signature", "N/A");

        return OkHttpUtils.getInstance().post(url, params, ClickEventModel.class);
    }

    /**
     * Checks whether a tip should be shown on the discover section.
     */
    public DiscoverAlert getIfShowDiscoverAlert()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/MsgTips/GetPubTips");

        Map<String, String> params = getParams();
        params.put("pub_type", "discover");

        return OkHttpUtils.getInstance().post(url, params, DiscoverAlert.class);
    }

    /**
     * Tag summary for a kitchen's detail page.
     */
    public KitchenTags getKitchenDetailTags(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/detailTags");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, KitchenTags.class);
    }

    /**
     * Asks to repeat a previous order at a kitchen for today ("0") or another day ("1").
     */
    public Reorder reorder(int kitchen_id, boolean isToday)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UNOrder/reOrder");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);
        params.put("date_type", isToday ? "0" : "1");

        return OkHttpUtils.getInstance().post(url, params, Reorder.class);
    }

    /**
     * Tickets a kitchen offers right now.
     */
    public AvailableTicket getNowAvailableTicket(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Coupon/kitchenTickets");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, AvailableTicket.class);
    }

    /**
     * Reads server time so the client can line up its clock with the server's.
     */
    public ServerTime getNetTime()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Public/syncTime");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, ServerTime.class);
    }

    /**
     * Checks for a newer app version.
     */
    public CheckVersion checkNewVersion(Context context, String type)
            throws IOException, JSONException, org.json.JSONException {

        // The context is only used to read the installed version name.
        GetDeviceMsg dUtils = new GetDeviceMsg(context);

        String url = getHttpWholeUrl("/Public/checkInfo");

        Map<String, String> params = getParams();
        // The type key is fixed to "user"; the caller's type argument is sent under from.
        params.put("type", "user");
        params.put("_version", dUtils.getVersionName());
        params.put("_platform", "android");
        params.put("from", type);

        return OkHttpUtils.getInstance().post(url, params, CheckVersion.class);
    }

    /**
     * Called after the app starts; the response is parsed as ClickEventModel.
     */
    public ClickEventModel firstOpen()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UBootConfig/afterBootUp");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, ClickEventModel.class);
    }

    /**
     * Header data for the kitchen list screen.
     */
    public HeaderInfoEntity getHeaderInfo()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/headerInfo");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, HeaderInfoEntity.class);
    }

    /**
     * Operation channel list from the Java domain with that domain's base parameters.
     */
    public Operation getOperationChannelList()
            throws IOException, JSONException, org.json.JSONException {

        String url = getJavaDomainUrl("/api/op/list");

        Map<String, String> params = getJavaDomainParams();

        return OkHttpUtils.getInstance().post(url, params, Operation.class);
    }

    /**
     * Filter stickers offered for kitchens.
     */
    public Filter getFilterTag()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/getKitchenSticker");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, Filter.class);
    }

    /**
     * Home module list with a generic result type.
     */
    public BaseTypeEntity<ModuleData> getModuleList()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/getModuleList");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<ModuleData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Banner list with a generic result type; only base parameters are sent.
     */
    public BaseTypeEntity<BannerData> getBannerList()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/placeholder");

        Map<String, String> params = getParams();


        Type type = new TypeReference<BaseTypeEntity<BannerData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Preference stickers for the settings screen.
     */
    public BaseTypeEntity<MyPreferenceData> getMyPreference()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAction/forSettingSticker");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<MyPreferenceData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Cities where the service is online.
     */
    public OnlineCity getOnlineCityList()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/URegion/getOnlineCityList");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, OnlineCity.class);
    }

    /**
     * Child regions of a region; getHomeTownCityList posts to the same path with a string id and a
     * generic result.
     */
    public City getOnlineCityRegionData(int parent_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/URegion/getChildrenRegion");

        Map<String, String> params = getParams();
        params.put("parent_id", "" + parent_id);

        return OkHttpUtils.getInstance().post(url, params, City.class);
    }

    /**
     * Filtered kitchen listing without a search query, delegating to getHomeKitchenList.
     */
    public Kitchen getKitchenList(int page, String category, String filter, String sort)
            throws IOException, JSONException, org.json.JSONException {

        return getHomeKitchenList(page, category, filter, sort, null);
    }

    /**
     * Plain search by text, delegating with every filter left null so only the query is added.
     */
    public Kitchen searchKitchenList(int page, String query)
            throws IOException, JSONException, org.json.JSONException {

        return getHomeKitchenList(page, null, null, null, query);
    }

    /**
     * Shared kitchen listing: page size 10, a fixed radius, the current coordinate, and each
     * filter only when non-empty; searchKitchenList(2, "x") sends page "2" and query "x" with no
     * tag or sort keys.
     */
    public Kitchen getHomeKitchenList(int page, String category, String filter, String sort, String query)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/kitchenList");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        // Read from GlobalParams at call time, so the request uses whatever coordinate was last
        // stored there.
        params.put("coordinate", GlobalParams.NOW_COORDINATE);
        params.put("radius", "50000");
        // Empty or null filters leave their keys out instead of sending blank values.
        if (!TextUtils.isEmpty(category)) {
            params.put("kitchen_tag", category);
        }
        if (!TextUtils.isEmpty(filter)) {
            params.put("select_tag", filter);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort_type", sort);
        }
        if (!TextUtils.isEmpty(query)) {
            params.put("query", query);
        }

        return OkHttpUtils.getInstance().post(url, params, Kitchen.class);
    }

    /**
     * Dish search with the same page size, coordinate and radius as the kitchen listing; the query
     * is left out when empty.
     */
    public CollectDish searchDishList(int page, String query)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/searchDish");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        params.put("coordinate", GlobalParams.NOW_COORDINATE);
        params.put("radius", "50000");
        if (!TextUtils.isEmpty(query)) {
            params.put("query", query);
        }

        return OkHttpUtils.getInstance().post(url, params, CollectDish.class);
    }

    /**
     * Kitchen listing variant that sends the filter under tags rather than select_tag, always
     * sends favor, and takes no search query.
     */
    public Kitchen getFavorData(int page, String category, String sort, String filter, int favor)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/kitchenList");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        params.put("coordinate", GlobalParams.NOW_COORDINATE);
        params.put("radius", "50000");
        if (!TextUtils.isEmpty(category)) {
            params.put("kitchen_tag", category);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort_type", sort);
        }
        if (!TextUtils.isEmpty(filter)) {
            params.put("tags", filter);
        }
        params.put("favor", "" + favor);

        return OkHttpUtils.getInstance().post(url, params, Kitchen.class);
    }

    /**
     * Recommended dishes; only base parameters are sent.
     */
    public RecommendDish getRecommendDishes()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/recommentDishes");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, RecommendDish.class);
    }

    /**
     * The user's collected kitchens, ten per page.
     */
    public Kitchen getCollectKitchen(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/kitchenList");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        return OkHttpUtils.getInstance().post(url, params, Kitchen.class);
    }

    /**
     * Removes a kitchen from collections; disCollectKitchen posts to the same path but parses the
     * result as KitchenCollect.
     */
    public BaseEntity deleteCollectKitchen(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/remove");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * The user's collected dishes, ten per page.
     */
    public CollectDish getCollectDish(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/listDish");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        return OkHttpUtils.getInstance().post(url, params, CollectDish.class);
    }

    /**
     * The user's collected foods, ten per page, from a separate path from the dish list.
     */
    public CollectFood getCollectFood(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/listFood");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        return OkHttpUtils.getInstance().post(url, params, CollectFood.class);
    }

    /**
     * Always fetches the first page of ten comments for one dish of one kitchen.
     */
    public KitchenComment getFoodComment(int kitchen_id, int dish_id, boolean isLittleTable)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getDishComment");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("dish_id", String.valueOf(dish_id));
        params.put("page", "1");
        params.put("size", "10");
        // The flag picks the comment type: true sends "1", false sends "0".
        if (!isLittleTable) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }

        return OkHttpUtils.getInstance().post(url, params, KitchenComment.class);
    }

    /**
     * Dish info by dish id.
     */
    public FoodDetail getFoodDetail(int dish_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/dishInfo");

        Map<String, String> params = getParams();
        params.put("dish_id", String.valueOf(dish_id));

        return OkHttpUtils.getInstance().post(url, params, FoodDetail.class);
    }

    /**
     * Full kitchen detail.
     */
    public KitchenDetailV3 getKitchenDetail(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/kitchenDetail");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));
        // Where the user came from is read from GlobalParams at call time, so it must be set
        // before the detail screen loads.
        params.put("from", GlobalParams.KITCHEN_FROM);

        return OkHttpUtils.getInstance().post(url, params, KitchenDetailV3.class);
    }

    /**
     * Kitchen story text.
     */
    public KitchenStory getKitchenStory(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/getStory");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, KitchenStory.class);
    }

    /**
     * Adds or removes a dish collection; the collection flag is passed through as decimal text
     * without checks.
     */
    public FoodCollect handleFoodCollect(int dish_id, int collection)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/updateDish");

        Map<String, String> params = getParams();
        params.put("dish_id", String.valueOf(dish_id));
        params.put("collection", String.valueOf(collection));

        return OkHttpUtils.getInstance().post(url, params, FoodCollect.class);
    }

    /**
     * Curated selection list, ten per page.
     */
    public CityChosen getCityChosenData(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCurator/wellChosen");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        return OkHttpUtils.getInstance().post(url, params, CityChosen.class);
    }

    /**
     * Collects a kitchen; collectKitchen(String) posts to the same path with a generic result
     * type.
     */
    public KitchenCollect collectKitchen(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/add");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, KitchenCollect.class);
    }

    /**
     * Uncollects a kitchen, same path as deleteCollectKitchen with a different result type.
     */
    public KitchenCollect disCollectKitchen(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/remove");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, KitchenCollect.class);
    }

    /**
     * Curated home data; only base parameters are sent.
     */
    public HomeKitchen getHomeKitchenData()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCurator/list");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, HomeKitchen.class);
    }

    /**
     * Dishes of one curated group picked by code, ten per page.
     */
    public HomeKitchenDetail getHomeKitchen(int page, String code)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCurator/dishList");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("code", code);

        return OkHttpUtils.getInstance().post(url, params, HomeKitchenDetail.class);
    }

    /**
     * Comment tag list for a kitchen.
     */
    public CommentTag getKitchenCommentTagList(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/tagList");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, CommentTag.class);
    }

    /**
     * Kitchen comments filtered by tag; getKitchenCommentList sends the same parameters to the
     * same path but parses into KitchenComment.
     */
    public UserCommentResponse getNewKitchenCommentList(
            int page, int kitchen_id, int tag_id, int tag_type, int content
    ) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getListByKitchenIdTags");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("kitchen_id", "" + kitchen_id);
        params.put("tag_id", "" + tag_id);
        params.put("tag_type", "" + tag_type);
        // Int flags are turned into text through string concatenation.
        params.put("content", "" + content);

        return OkHttpUtils.getInstance().post(url, params, UserCommentResponse.class);
    }

    /**
     * Dish comments where the caller gives the type as text; the boolean sends content "1" when
     * true and "0" when false.
     */
    public KitchenComment getDishCommentList(int page, int kitchen_id, String dish_id, String type, boolean isShowOnlyContent)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getDishComment");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("kitchen_id", "" + kitchen_id);
        params.put("dish_id", dish_id);
        params.put("type", type);
        params.put("content", isShowOnlyContent ? "1" : "0");

        return OkHttpUtils.getInstance().post(url, params, KitchenComment.class);
    }

    /**
     * The user's own comments, with type fixed to "0".
     */
    public MyComment getMyCommentList(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getMyList");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("type", "0");

        return OkHttpUtils.getInstance().post(url, params, MyComment.class);
    }

    /**
     * Order list on the HTTPS base; the marker string goes through as given, with no paging size
     * added here.
     */
    public MyOrder getMyOrderList(int type, String marker)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/UOrderAdapter/newList");

        Map<String, String> params = getParams();

        params.put("type", "" + type);
        params.put("marker", marker);

        return OkHttpUtils.getInstance().post(url, params, MyOrder.class);
    }

    /**
     * Status timeline of one order.
     */
    public OrderStatus getOrderStatus(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/UNOrder/orderLifeV27");

        Map<String, String> params = getParams();

        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, OrderStatus.class);
    }

    /**
     * Full detail of one order.
     */
    public OrderDetail getOrderDetail(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/UNOrder/detail");

        Map<String, String> params = getParams();

        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, OrderDetail.class);
    }

    /**
     * Same path as getJumpUrl with the order number added so the jump can depend on the order.
     */
    public JumpUrl getActivityJumpUrl(String order_no, String page_key)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/AppActivity/getJumpUrl");

        Map<String, String> params = getParams();

        params.put("order_no", order_no);
        params.put("page_key", page_key);

        return OkHttpUtils.getInstance().post(url, params, JumpUrl.class);
    }

    /**
     * Cancels without a refund channel, leaving the choice to the server.
     */
    public BaseEntity cancelOrder(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UOrderAdapter/cancel");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }
    
    /**
     * Cancels and names the refund channel, unlike chargeBack which always sends "1".
     */
    public BaseEntity cancelOrder(String order_no, String refund_channel)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UOrderAdapter/cancel");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);
        params.put("refund_channel", refund_channel);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Marks an order as finished.
     */
    public BaseEntity finishOrder(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UOrderAdapter/finish");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Fetches scheme data for the "mine" section.
     */
    public MineMsg getMineMsg()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Public/getScheme");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, MineMsg.class);
    }

    /**
     * Favorite dishes around one dish; the previous dish id comes from GlobalParams.
     */
    public FoodDetailFavorite getKitchenFavoriteList(int dish_id, int select_day)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/favoriteList");

        Map<String, String> params = getParams();

        params.put("dish_id", String.valueOf(dish_id));
        params.put("previous_dish_id", String.valueOf(GlobalParams.PREVIOUS_DISH_ID));
        // A select_day of exactly 10 sends status "0"; every other value, for example 3, sends
        // "1".
        params.put("status", select_day == 10 ? "0" : "1");

        return OkHttpUtils.getInstance().post(url, params, FoodDetailFavorite.class);
    }

    /**
     * Share content for an order comment.
     */
    public CommentShare getCommentShareData(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/GetShare");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, CommentShare.class);
    }

    /**
     * Share content for a dish.
     */
    public FoodShare getFoodShareData(int dish_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/dishShare");

        Map<String, String> params = getParams();
        params.put("dish_id", String.valueOf(dish_id));

        return OkHttpUtils.getInstance().post(url, params, FoodShare.class);
    }

    /**
     * Asks the server to connect the user's phone and the kitchen's phone.
     */
    public BaseTypeEntity<CallKitchenData> callKitchen(String user_phone, String kitchen_phone, int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/telKitchen");

        Map<String, String> params = getParams();
        // Concatenation with "" turns a null phone into the text "null" instead of leaving the key
        // out.
        params.put("user_phone", "" + user_phone);
        params.put("kitchen_id", "" + kitchen_id);
        params.put("kitchen_phone", "" + kitchen_phone);

        Type type = new TypeReference<BaseTypeEntity<CallKitchenData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Order counts; getMessageCenterUnCommentNum reads the same path into a different type.
     */
    public OrderCount getOrderNum()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UNOrder/orderCount");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, OrderCount.class);
    }

    /**
     * App configuration loaded at start; only base parameters are sent.
     */
    public LoadConfig getLoadConfig()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Public/loadConfig");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, LoadConfig.class);
    }

    /**
     * Payment methods; getPaymentList posts to the same path with the same result type.
     */
    public PayMethod getPayMethod()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UBootConfig/paymentList");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, PayMethod.class);
    }

    /**
     * Starts a top-up charge from a parameter map; mParams must not be null and supplies charge_id
     * and pay_fee.
     */
    public Charge getChargePayData(int pay_type, Map<String, String> mParams) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCharge/charge");

        Map<String, String> params = getParams();

        params.put("charge_id", mParams.get("charge_id"));
        params.put("pay_fee", mParams.get("pay_fee"));
        // charge_fee is copied only when the map holds the key and its value is not empty.
        if (mParams.containsKey("charge_fee") && !StringUtil.isEmpty(mParams.get("charge_fee"))) {
            params.put("charge_fee", mParams.get("charge_fee"));
        }
        // The pay type is mapped the other way round: 0 becomes "1" and any other value, for
        // example 2, becomes "0".
        params.put("pay_type", pay_type == 0 ? "1" : "0");

        return OkHttpUtils.getInstance().post(url, params, Charge.class);
    }

    /**
     * Queries the result of a charge by its number.
     */
    public ChargeOk checkChargeResult(String charge_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCharge/queryCharge");

        Map<String, String> params = getParams();
        params.put("charge_no", charge_no);

        return OkHttpUtils.getInstance().post(url, params, ChargeOk.class);
    }

    /**
     * Contact methods shown to the user.
     */
    public Contact getContactMethod()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Public/contactUs");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, Contact.class);
    }

    /**
     * Current user's info parsed as UserInfo; getUserInfo reads the same path into a generic type,
     * and getCommentAtyUserInfo adds from "1".
     */
    public UserInfo getUserMsg()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/getMyInfo");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, UserInfo.class);
    }

    /**
     * Steward header data with a generic result type.
     */
    public BaseTypeEntity<StewardHeaderInfo> getStewardHeaderInfo()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/headerInfo");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<StewardHeaderInfo>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Steward recommendations for a page key.
     */
    public BaseTypeEntity<StewardRecommendList> getStewardRecommendList(String pageKey)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/recommend");

        Map<String, String> params = getParams();

        params.put("page_key", pageKey);

        Type type = new TypeReference<BaseTypeEntity<StewardRecommendList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Recommendation header data for one tag id.
     */
    public BaseTypeEntity<RecommendHeader> getRecommendHeader(String stateId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/getDataByTag");

        Map<String, String> params = getParams();

        params.put("tag_id", stateId);

        Type type = new TypeReference<BaseTypeEntity<RecommendHeader>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Pages the same tag data as getRecommendHeader from a separate path; both values are passed
     * as text.
     */
    public BaseTypeEntity<RecommendHeader> refreshRecommendHeader(String page, String stateId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/getDataByTagId");

        Map<String, String> params = getParams();

        params.put("page", page);
        params.put("tag_id", "" + stateId);

        Type type = new TypeReference<BaseTypeEntity<RecommendHeader>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * The user's preferences; getPreferencesDetails posts to the same path with the same type.
     */
    public BaseTypeEntity<StewardUserPreferencesDetails> getRecommendUserPreferences()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAction/myPreference");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<StewardUserPreferencesDetails>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Recommended dishes of one module, passed as module_id, at a page given as text.
     */
    public BaseTypeEntity<StewardDishList> getRecommendDishList(String dishType, String page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/getRecommendDishes");

        Map<String, String> params = getParams();

        params.put("module_id", dishType);
        params.put("page", page);

        Type type = new TypeReference<BaseTypeEntity<StewardDishList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Recommended kitchens; module_id is fixed to "1" and the page argument is sent under start
     * instead of page.
     */
    public BaseTypeEntity<RecommendKitchenList> getRecommendKitchenList(String page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/getRecommendKitchen");

        Map<String, String> params = getParams();

        params.put("module_id", "1");
        params.put("start", page);

        Type type = new TypeReference<BaseTypeEntity<RecommendKitchenList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Article list of one module, ten per page.
     */
    public BaseTypeEntity<StewardStoryList> getRecommendStoryList(String storyType, String page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/articleList");

        Map<String, String> params = getParams();

        params.put("module_id", storyType);
        params.put("size", "10");
        params.put("page", page);

        Type type = new TypeReference<BaseTypeEntity<StewardStoryList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Order-life preview for the message center; base parameters are logged before the request.
     */
    public BaseTypeEntity<StewardMessageCenterItem.LogisticDynamic> getMessageCenterLogisticDynamic()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/orderLifePreview");

        Map<String, String> params = getParams();

        Logger.e(params.toString());

        Type type = new TypeReference<BaseTypeEntity<StewardMessageCenterItem.LogisticDynamic>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Same path as getOrderNum, parsed as the message center's uncommented-order item.
     */
    public BaseTypeEntity<StewardMessageCenterItem.UnCommentOrderList> getMessageCenterUnCommentNum()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UNOrder/orderCount");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<StewardMessageCenterItem.UnCommentOrderList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * New dishes since the given time value, sent as last_time.
     */
    public BaseTypeEntity<StewardDishList> getMessageCenterNewDishList(String timeStamp)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/ReCommentNewDish");

        Map<String, String> params = getParams();

        params.put("last_time", timeStamp);

        Type type = new TypeReference<BaseTypeEntity<StewardDishList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Message-center new-message check with a generic result; checkNewMessage posts to the same
     * path and parses into NewMessage.
     */
    public BaseTypeEntity<CheckNewMessage> getMessageCenterCheckNewMessage()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/checkNewMessage");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<CheckNewMessage>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Newest task item for the message center.
     */
    public BaseTypeEntity<StewardMessageCenterItem.NewTask> getMessageCenterNewTask()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/newTask");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<StewardMessageCenterItem.NewTask>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Paged task list, ten per page, the page given as text.
     */
    public BaseTypeEntity<StewardTaskList> getMessageCenterTaskList(String page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/taskList");

        Map<String, String> params = getParams();

        params.put("page", page);
        params.put("size", "10");

        Type type = new TypeReference<BaseTypeEntity<StewardTaskList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Child regions of a province, same path as getOnlineCityRegionData with the id passed as
     * text.
     */
    public BaseTypeEntity<HomeTownList> getHomeTownCityList(String provinceId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/URegion/getChildrenRegion");

        Map<String, String> params = getParams();

        params.put("parent_id", provinceId);

        Type type = new TypeReference<BaseTypeEntity<HomeTownList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Preference options of one kind for display.
     */
    public BaseTypeEntity<StewardUserPreferencesList> getPreferencesDisplayList(String type)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAction/getPreference");

        Map<String, String> params = getParams();

        params.put("type", type);

        // Named t because the String parameter already uses the name type in this scope.
        Type t = new TypeReference<BaseTypeEntity<StewardUserPreferencesList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, t);
    }

    /**
     * Scene tags used as preference states.
     */
    public BaseTypeEntity<StewardStateList> getPreferencesStateList()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/getSceneTag");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<StewardStateList>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Saves preferences of one kind; the ids travel as one string under sticker_ids.
     */
    public BaseEntity setPreferences(String type, String preferencesIds)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAction/setPreference");

        Map<String, String> params = getParams();

        params.put("type", type);
        params.put("sticker_ids", preferencesIds);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Same request as getRecommendUserPreferences, kept as its own entry point.
     */
    public BaseTypeEntity<StewardUserPreferencesDetails> getPreferencesDetails()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAction/myPreference");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<StewardUserPreferencesDetails>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Saves the user's hometown through the general user-info path also used by setUserInfo.
     */
    public BaseEntity setHomeTown(String provinceId, String cityId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/setInfo");

        Map<String, String> params = getParams();

        params.put("hometown_province_id", provinceId);
        params.put("hometown_city_id", cityId);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Collects or uncollects a dish with text arguments and a generic result; handleFoodCollect
     * posts to the same path with ints.
     */
    public BaseTypeEntity<FoodCollectData> collectDish(String dishId, String collection)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/updateDish");

        Map<String, String> params = getParams();

        params.put("dish_id", dishId);
        params.put("collection", collection);

        Type type = new TypeReference<BaseTypeEntity<FoodCollectData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Text-id variant of collectKitchen with a generic result type.
     */
    public BaseTypeEntity<KitchenCollectData> collectKitchen(String kitchenId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/add");

        Map<String, String> params = getParams();

        params.put("kitchen_id", kitchenId);

        Type type = new TypeReference<BaseTypeEntity<KitchenCollectData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Text-id variant of disCollectKitchen with a generic result type.
     */
    public BaseTypeEntity<KitchenCollectData> disCollectKitchen(String kitchenId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UCollection/remove");

        Map<String, String> params = getParams();

        params.put("kitchen_id", kitchenId);

        Type type = new TypeReference<BaseTypeEntity<KitchenCollectData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Current user's info with a generic result type.
     */
    public BaseTypeEntity<UserInfoData> getUserInfo()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/getMyInfo");

        Map<String, String> params = getParams();

        Type type = new TypeReference<BaseTypeEntity<UserInfoData>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    /**
     * Saves any user fields the caller maps; paramMap must not be null, and its keys override base
     * keys.
     */
    public BaseEntity setUserInfo(HashMap<String, String> paramMap)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/User/setInfo");

        Map<String, String> params = getParams();

        params.putAll(paramMap);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Sets the login password on the HTTPS base.
     */
    public BaseEntity setPassword(String password)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Passport/setUserPassword");

        Map<String, String> params = getParams();

        params.put("password", password);

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    /**
     * Kitchen share content, with type fixed to "1".
     */
    public Share getKitchenShareData(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UKitchen/share");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);
        params.put("type", "1");

        return OkHttpUtils.getInstance().post(url, params, Share.class);
    }

    /**
     * Full dish list of a kitchen for today ("0") or another day ("1").
     */
    public AllDishEntity getAllDishList(int kitchen_id, boolean isToday)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/dishList");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);
        params.put("date_type", isToday ? "0" : "1");

        return OkHttpUtils.getInstance().post(url, params, AllDishEntity.class);
    }

    /**
     * New-message check parsed as NewMessage.
     */
    public NewMessage checkNewMessage()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UHouseKeeper/checkNewMessage");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, NewMessage.class);
    }


    // ----------------------------------------------------订单相关接口----------------------------------------------------

    public BaseTypeEntity<FoodPreCheck> handleFoodPreCheck(int kitchen_id, boolean isToday, List<Dish> dishList)
            throws IOException, JSONException, org.json.JSONException {

        // Pre-checks dishes from a list the caller passes in rather than the cart, on the HTTPS
        // base.
        String url = getWholeUrl("/Order/foodPreCheck");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);
        params.put("date_type", isToday ? "0" : "1");
        params.put("dish_list", KitchenUtils.getDishList(dishList));
        params.put("staple_list", KitchenUtils.getStapleList(dishList));

        Type type = new TypeReference<BaseTypeEntity<FoodPreCheck>>() {
        }.getType();
        return OkHttpUtils.getInstance().post(url, params, type);
    }

    public PreCheck preCheckData(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams)
            throws IOException, JSONException, org.json.JSONException {

        // Prices the order before it is placed; both arguments are dereferenced at once, so
        // neither may be null.
        String url = getWholeUrl("/Order/preCheck");

        // Reads the cart for this kitchen and day at call time, so the check reflects the current
        // selection.
        List<Dish> dishList = KitchenCartManager.getInstance().getDishList(mKitchenData.getKitchen_id(),
                mParams.isToday());

        Map<String, String> params = getParams();

        params.put("dish_list", KitchenUtils.getDishList(dishList));
        params.put("staple_list", KitchenUtils.getStapleList(dishList));
        params.put("kitchen_id", String.valueOf(mKitchenData.getKitchen_id()));
        params.put("date_type", mParams.isToday() ? "0" : "1");
        // The time and its title are joined with no separator into one send_time value; addOrder
        // joins them the same way.
        params.put("send_time", mParams.getSend_time() + mParams.getSend_title());

        int address_id = mParams.getAddress_id();
        int send_type = mParams.getSend_type();

        // A send type of 1 with no address chosen (id 0) is sent as 0; address 0 with type 1 gives
        // "0", address 42 with type 1 keeps "1".
        if (address_id == 0 && send_type == 1) {
            send_type = 0;
        }

        params.put("send_type", String.valueOf(send_type));
        params.put("address_id", String.valueOf(address_id));
        // Coupon and ticket ids go as text even when zero, so the server always gets both keys.
        params.put("coupon_id", String.valueOf(mParams.getCoupon_id()));
        params.put("ticket_id", String.valueOf(mParams.getTicket_id()));
        params.put("is_use_balance", String.valueOf(mParams.getIs_use_balance()));

        new Gson().toJson(params);

        return OkHttpUtils.getInstance().post(url, params, PreCheck.class);
    }

    /**
     * Lists delivery or pickup time slots; the day comes from the isToday argument, not from
     * mParams.
     */
    public ConfirmOrderTime getTimeList(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams, boolean isToday)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/getDiningTimeList");

        List<Dish> dishList = KitchenCartManager.getInstance().getDishList(mKitchenData.getKitchen_id(), isToday);

        Map<String, String> params = getParams();

        params.put("dish_list", KitchenUtils.getDishList(dishList));
        // The address is sent only for send type 1; any other type sends "0".
        params.put("address_id", String.valueOf(mParams.getSend_type() == 1 ? mParams.getAddress_id() : 0));
        // The send type is sent under type here, not send_type.
        params.put("type", String.valueOf(mParams.getSend_type()));
        params.put("date_type", isToday ? "0" : "1");
        params.put("kitchen_id", String.valueOf(mKitchenData.getKitchen_id()));

        return OkHttpUtils.getInstance().post(url, params, ConfirmOrderTime.class);
    }

    /**
     * Places the order on the HTTPS base, copying every fee from mParams and zeroing the ones
     * whose option is off.
     */
    public AddOrder addOrder(ConfirmOrderParams mParams, KitchenDetailDataV3 mKitchenData)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Order/add");

        // The cart is read again at call time, so it must still match what preCheckData priced.
        List<Dish> dishList = KitchenCartManager.getInstance().getDishList(mKitchenData.getKitchen_id(),
                mParams.isToday());

        Map<String, String> params = getParams();

        params.put("dish_list", KitchenUtils.getDishList(dishList));
        params.put("staple_list", KitchenUtils.getStapleList(dishList));
        params.put("kitchen_id", String.valueOf(mKitchenData.getKitchen_id()));
        params.put("date_type", mParams.isToday() ? "0" : "1");
        params.put("send_time", mParams.getSend_time() + mParams.getSend_title());
        params.put("send_type", String.valueOf(mParams.getSend_type()));
        // Address id is sent only for send type 1 and is "0" otherwise.
        params.put("address_id", mParams.getSend_type() == 1 ? String.valueOf(mParams.getAddress_id()) : "0");
        params.put("coupon_id", String.valueOf(mParams.getCoupon_id()));
        params.put("ticket_id", String.valueOf(mParams.getTicket_id()));
        params.put("is_use_balance", String.valueOf(mParams.getIs_use_balance()));
        // The box fee is a number formatted by FloatUtils; the other fees are strings already held
        // in mParams.
        params.put("box_fee", FloatUtils.floatFormat(mParams.getBox_fee()));
        params.put("service_fee", mParams.getService_fee());
        // Delivery fee counts only for send type 1.
        params.put("distr_fee", mParams.getSend_type() == 1 ? mParams.getDistr_fee() : "0");
        // Coupon and ticket fees are zeroed when their id is 0, whatever fee value mParams still
        // holds.
        params.put("coupon_fee", mParams.getCoupon_id() > 0 ? mParams.getCoupon_fee() : "0");
        params.put("ticket_fee", mParams.getTicket_id() > 0 ? mParams.getTicket_fee() : "0");
        params.put("total_fee", mParams.getTotal_fee());
        params.put("pay_type", String.valueOf(mParams.getPay_type()));
        // Balance fee is sent only when is_use_balance is 1.
        params.put("balance_fee", mParams.getIs_use_balance() == 1 ? mParams.getBalance_fee() : "0");
        // Pay types 8 to 11 put the amount due in alipay_fee and 4 to 7 in tenpay_fee; pay type 9
        // sends it as alipay_fee with tenpay_fee "0", and a type outside both ranges sends "0" for
        // each.
        params.put("alipay_fee", mParams.getPay_type() >= 8 && mParams.getPay_type() <= 11 ? mParams.getTo_pay_fee() : "0");
        params.put("tenpay_fee", mParams.getPay_type() >= 4 && mParams.getPay_type() <= 7 ? mParams.getTo_pay_fee() : "0");

        // getAddressData is called only for send type 1, so other send types never read the
        // address object and send empty contact fields.
        params.put("linkman", mParams.getSend_type() == 1 ? mParams.getAddressData().getName() : "");
        params.put("phone", mParams.getSend_type() == 1 ? mParams.getAddressData().getPhone() : "");
        // The note is composed by PayManager from the selected tags and the typed text.
        params.put("message", PayManager.getTakeWord(mParams.getSelect_tags(), mParams.getTake_word()));

        // Order source read from GlobalParams at call time.
        params.put("from", String.valueOf(GlobalParams.ORDER_FROM));

        params.put("policy_ids", mParams.getPolicy_ids());

        return OkHttpUtils.getInstance().post(url, params, AddOrder.class);
    }

    /**
     * Places a made-to-order request with the user token and the kitchen id.
     */
    public AddOrder automadeAddOrder(String utoken, ConfirmOrderParams mParams, int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getWholeUrl("/Order/automadeAdd");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("utoken", utoken);
        // Each optional text field is sent only when non-empty.
        if (!TextUtils.isEmpty(mParams.getFood_name())) {
            params.put("food_name", mParams.getFood_name());
        }
        if (!TextUtils.isEmpty(mParams.getRequirement())) {
            params.put("requirement", mParams.getRequirement());
        }
        if (!TextUtils.isEmpty(mParams.getDate_type())) {
            params.put("date_type", mParams.getDate_type());
        }
        if (!TextUtils.isEmpty(mParams.getSend_time())) {
            params.put("send_time", mParams.getSend_time());
        }
        // Address id is always sent here, unlike automadePrecheck which leaves it out when not
        // positive.
        params.put("send_type", String.valueOf(mParams.getSend_type()));
        params.put("address_id", String.valueOf(mParams.getAddress_id()));
        params.put("is_use_balance", String.valueOf(mParams.getIs_use_balance()));
        // Food price and tip are numbers formatted by FloatUtils.
        params.put("food_price", FloatUtils.floatFormat(mParams.getFood_price()));
        params.put("tip_fee", FloatUtils.floatFormat(mParams.getTip_fee()));
        params.put("service_fee", mParams.getService_fee());
        // Delivery fee counts only for send type 1.
        params.put("distr_fee", mParams.getSend_type() == 1 ? mParams.getDistr_fee() : "0");
        params.put("total_fee", mParams.getTotal_fee());
        params.put("balance_fee", mParams.getIs_use_balance() == 1 ? mParams.getBalance_fee() : "0");
        // Another numeric fee, also formatted by FloatUtils.
        params.put("tp_fee", FloatUtils.floatFormat(mParams.getTp_fee()));

        // Contact details come from the address only for send type 1, as in addOrder.
        params.put("linkman", mParams.getSend_type() == 1 ? mParams.getAddressData().getName() : "");
        params.put("phone", mParams.getSend_type() == 1 ? mParams.getAddressData().getPhone() : "");

        return OkHttpUtils.getInstance().post(url, params, AddOrder.class);
    }

    /**
     * Same request as getPayMethod, kept as its own entry point.
     */
    public PayMethod getPaymentList()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UBootConfig/paymentList");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, PayMethod.class);
    }

    /**
     * Pays an order; the amount argument is sent as order_price.
     */
    public Pay pay(int pay_type, String order_no, String to_pay_fee)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UPayment/pay");

        Map<String, String> params = getParams();

        params.put("order_no", order_no);
        params.put("pay_type", String.valueOf(pay_type));
        params.put("order_price", to_pay_fee);

        return OkHttpUtils.getInstance().post(url, params, Pay.class);
    }

    /**
     * Asks to pay an order again, carrying the device identifier as in login.
     */
    public BaseEntity rePay(int type, String mOrderNo)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UOrderAdapter/repay");

        Map<String, String> params = getParams();

        params.put("order_no", mOrderNo);
        params.put("type", String.valueOf(type));
        params.put("dif", DeviceHelper.EncodeString());

        return OkHttpUtils.getInstance().post(url, params, BaseEntity.class);
    }

    // ----------------------------------------------------End 订单相关接口----------------------------------------------------

    public DishDetailV2 getDishDetail(int dish_id, boolean isToday)
            throws IOException, JSONException, org.json.JSONException {

        // Dish detail for today ("0") or another day ("1").
        String url = getHttpWholeUrl("/Kitchen/dishDetail");

        Map<String, String> params = getParams();

        params.put("dish_id", String.valueOf(dish_id));
        params.put("date_type", isToday ? "0" : "1");

        return OkHttpUtils.getInstance().post(url, params, DishDetailV2.class);
    }

    /**
     * Complaint tags; only base parameters are sent.
     */
    public ComplaintTag getComplaintTags()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComplain/getComplainTag");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, ComplaintTag.class);
    }

    /**
     * Recommended dishes of a module, ten per page.
     */
    public HomeRecommendDish getHomeRecommendDish(int page, int module_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/recommendDish");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("module_id", String.valueOf(module_id));

        return OkHttpUtils.getInstance().post(url, params, HomeRecommendDish.class);
    }

    /**
     * Recommended kitchens of a module, ten per page.
     */
    public HomeRecommendKitchen getHomeRecommendKitchen(int page, int module_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/recommendKitchen");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("module_id", String.valueOf(module_id));

        return OkHttpUtils.getInstance().post(url, params, HomeRecommendKitchen.class);
    }

    /**
     * Kitchens related to one kitchen; the previously viewed kitchen id comes from GlobalParams.
     */
    public RelatedKitchen getRelatedKitchen(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/relatedKitchen");

        Map<String, String> params = getParams();

        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("pre_kitchen_id", String.valueOf(GlobalParams.PREVIOUS_KITCHEN_ID));

        return OkHttpUtils.getInstance().post(url, params, RelatedKitchen.class);
    }

    /**
     * Complaint page address.
     */
    public ComplaintUrl getComplaintUrl()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComplain/getComplainUrl");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, ComplaintUrl.class);
    }

    /**
     * Pulls messages of an app and state; pullMessageRedDot and pullMessageRedDotMine post to the
     * same path with a token and other result types.
     */
    public RedPoint getRedPoint(String app, String state)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/pullMessage");

        Map<String, String> params = getParams();

        params.put("app", app);
        params.put("state", state);

        return OkHttpUtils.getInstance().post(url, params, RedPoint.class);
    }

    /**
     * Marks messages read, parsed as RedPoint; readMessageRedDot posts to the same path with a
     * token and an optional state.
     */
    public RedPoint readMessage(String app, String state)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/readMessage");

        Map<String, String> params = getParams();

        params.put("app", app);
        params.put("state", state);

        return OkHttpUtils.getInstance().post(url, params, RedPoint.class);
    }

    /**
     * Page data for a page key.
     */
    public MPage getMPageByPageKey(String key)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Public/getMPageByPageKey");

        Map<String, String> params = getParams();

        params.put("page_key", key);

        return OkHttpUtils.getInstance().post(url, params, MPage.class);
    }

    /**
     * Coupons usable at a kitchen for today ("0") or another day ("1").
     */
    public UsableCoupon getUsableCouponList(int kitchen_id, boolean isToday)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Coupon/usableCouponList");

        Map<String, String> params = getParams();

        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("date_type", isToday ? "0" : "1");

        return OkHttpUtils.getInstance().post(url, params, UsableCoupon.class);
    }

    /**
     * Trace points of one order.
     */
    public OrderTrace getOrderTrace(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Order/orderTrace");

        Map<String, String> params = getParams();

        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, OrderTrace.class);
    }

    /**
     * Safety info for a kitchen.
     */
    public SafeGuard getKitchenSafeGuard(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/safeGuard");

        Map<String, String> params = getParams();
        params.put("kitchen_id", "" + kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, SafeGuard.class);
    }

    /**
     * Kitchens by a list of ids held in one string; when it is empty the key is left out.
     */
    public Kitchen historyKitchen(String kitchen_ids)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/history");

        Map<String, String> params = getParams();
        if (!TextUtils.isEmpty(kitchen_ids)) {
            params.put("kitchen_ids", String.valueOf(kitchen_ids));
        }

        return OkHttpUtils.getInstance().post(url, params, Kitchen.class);
    }

    /**
     * Coupons and tickets together, parsed into the same UsableCoupon type as the coupon-only
     * call.
     */
    public UsableCoupon getUsableCouponAndTicketList(int kitchen_id, boolean isToday)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Coupon/usableCouponAndTicket");

        Map<String, String> params = getParams();

        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("date_type", isToday ? "0" : "1");

        return OkHttpUtils.getInstance().post(url, params, UsableCoupon.class);
    }

    /**
     * Current location map image, returned as a Bitmap through postImage instead of parsed JSON.
     */
    public Bitmap getOrderMapImage(String current_coordinate)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UAddress/currentMap");

        Map<String, String> params = getParams();
        params.put("current_coordinate", current_coordinate);

        return OkHttpUtils.getInstance().postImage(url, params);
    }

    /**
     * Static map image from an external map service at a fixed URL.
     */
    public MapImage getMapImage(String location, String markers)
            throws IOException, JSONException, org.json.JSONException {

        String url = "http://restapi.amap.com/v3/staticmap";

        // Fresh map, so none of the shared base parameters go to the outside service.
        Map<String, String> params = new HashMap<>();
        params.put("key", "YOUR_AMAP_KEY");
        params.put("location", location);
        // Zoom, size and scale are fixed; only the location and markers vary.
        params.put("zoom", "3");
        params.put("size", "800*800");
        params.put("scale", "2");
        params.put("scale", "2");
        // Markers are added only when non-empty.
        if (!TextUtils.isEmpty(markers)) {
            params.put("markers", markers);
        }

        return OkHttpUtils.getInstance().post(url, params, MapImage.class);
    }

    /**
     * Applies for a kitchen's shopping service.
     */
    public KitchenShopping KitchenShoppingApply(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/shoppingApply");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, KitchenShopping.class);
    }

    /**
     * State of a kitchen's shopping application.
     */
    public KitchenShopping KitchenShoppingApplyState(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/shoppingApplyState");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, KitchenShopping.class);

    }

    /**
     * Sends boot-time data collection with a device identifier derived from the token.
     */
    public KitchenShopping UBootConfig(String token)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UBootConfig/dataCollection");

        Map<String, String> params = getParams();
        // This EncodeString overload takes the token, unlike the no-argument one used by login and
        // rePay.
        String dif = DeviceHelper.EncodeString(token);
        Log.e("initCloudChannel", dif);
        params.put("dif", String.valueOf(dif));

        return OkHttpUtils.getInstance().post(url, params, KitchenShopping.class);

    }

    /**
     * New-message check parsed as RedPoint.
     */
    public RedPoint readUserRedPoint()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/newMessage");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, RedPoint.class);
    }

    /**
     * Config for the gourmet discover header.
     */
    public FindHeaderInfo gourmetConfig()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UFind/gourmetConfig");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, FindHeaderInfo.class);
    }

    /**
     * Ingredients list by page, with no size sent.
     */
    public Ingredients getFootIngredients(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UFind/ingredients");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));

        return OkHttpUtils.getInstance().post(url, params, Ingredients.class);
    }

    /**
     * Food search with caller page size; out_of_range is passed through as decimal text.
     */
    public CollectDish getFoodSearchList(String query, int page, int size, int out_of_range)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UFind/foodSearch");

        Map<String, String> params = getParams();
        params.put("query", query);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("out_of_range", String.valueOf(out_of_range));

        return OkHttpUtils.getInstance().post(url, params, CollectDish.class);
    }

    /**
     * Same path as getUserMsg with from "1" added.
     */
    public UserInfo getCommentAtyUserInfo()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/getMyInfo");

        Map<String, String> params = getParams();
        params.put("from", "1");

        return OkHttpUtils.getInstance().post(url, params, UserInfo.class);
    }

    /**
     * A user's comments; the user id key is left out when it is not positive.
     */
    public UserCommentResponse getMsgUserCommentList(String page, String size, int user_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getUserComments");

        Map<String, String> params = getParams();
        params.put("page", page);
        params.put("size", size);
        if (user_id > 0) {
            params.put("user_id", String.valueOf(user_id));
        }

        return OkHttpUtils.getInstance().post(url, params, UserCommentResponse.class);
    }


    /**
     * A user's wishes list with page and size given as text.
     */
    public UserLeaveMsgResponse getUserLeaveMsgList(String page, String size, int user_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/userWishes");

        Map<String, String> params = getParams();
        // The user_id key is always present: it starts as "" and is replaced only for a positive
        // id, so 0 sends "" instead of omitting the key as getMsgUserCommentList does.
        params.put("user_id", "");
        params.put("page", page);
        params.put("size", size);
        if (user_id > 0) {
            params.put("user_id", String.valueOf(user_id));
        }

        return OkHttpUtils.getInstance().post(url, params, UserLeaveMsgResponse.class);
    }

    /**
     * Hot comments of a kitchen, id given as text.
     */
    public UserCommentResponse getKitchenHotCommentList(String kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/hotComments");

        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, UserCommentResponse.class);
    }

    /**
     * Praise notices for the token holder, with caller paging.
     */
    public Notice getUserPraiseList(String utoken, int page, int size)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/myPraiseList");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        return OkHttpUtils.getInstance().post(url, params, Notice.class);
    }

    /**
     * Same request as getNewKitchenCommentList, parsed into KitchenComment.
     */
    public KitchenComment getKitchenCommentList(
            int page, int kitchen_id, int tag_id, int tag_type, int content
    ) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getListByKitchenIdTags");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("kitchen_id", "" + kitchen_id);
        params.put("tag_id", "" + tag_id);
        params.put("tag_type", "" + tag_type);
        params.put("content", "" + content);

        return OkHttpUtils.getInstance().post(url, params, KitchenComment.class);
    }

    /**
     * Same request as getDishCommentList, parsed into UserCommentResponse.
     */
    public UserCommentResponse getNewDishCommentList(int page, int kitchen_id, String dish_id, String type, boolean isShowOnlyContent)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getDishComment");

        Map<String, String> params = getParams();

        params.put("page", String.valueOf(page));
        params.put("size", "10");
        params.put("kitchen_id", "" + kitchen_id);
        params.put("dish_id", dish_id);
        params.put("type", type);
        params.put("content", isShowOnlyContent ? "1" : "0");

        return OkHttpUtils.getInstance().post(url, params, UserCommentResponse.class);
    }

    /**
     * Gourmet wishes; the is_pulic argument is sent under is_public.
     */
    public UserLeaveMsgResponse getUserGourmetWishes(String utoken, int page, int size, int is_pulic)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/gourmetWishes");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("is_public", String.valueOf(is_pulic));

        return OkHttpUtils.getInstance().post(url, params, UserLeaveMsgResponse.class);
    }

    /**
     * Latest kitchen story for the discover section.
     */
    public StoryResponse getStoryInfo()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UFind/getLastKitchenStory");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, StoryResponse.class);
    }

    /**
     * Comments near the user; only base parameters are sent.
     */
    public UserCommentResponse getNearByComments()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/getNearByComments");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, UserCommentResponse.class);
    }

    /**
     * Marks a message as wanted; the id is sent as message_id.
     */
    public Wanted addWanted(String utoken, String msgId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/addWanted");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("message_id", msgId);

        return OkHttpUtils.getInstance().post(url, params, Wanted.class);
    }

    /**
     * Removes the wanted mark set by addWanted.
     */
    public Wanted cancelWanted(String utoken, String msgId)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/cancelWanted");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("message_id", msgId);

        return OkHttpUtils.getInstance().post(url, params, Wanted.class);
    }

    /**
     * Praises or unpraises a comment; the id goes as order_no and the state as operation.
     */
    public Wanted updatePraiseState(String utoken, String msgId, int state)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UComment/praise");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("order_no", msgId);
        params.put("operation", String.valueOf(state));

        return OkHttpUtils.getInstance().post(url, params, Wanted.class);
    }

    /**
     * Checks whether expiring coupons should be announced.
     */
    public CouponRemind expireCouponRemind(String utoken)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Coupon/expireCouponRemind");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);

        return OkHttpUtils.getInstance().post(url, params, CouponRemind.class);
    }

    /**
     * Marks notices read for the token holder.
     */
    public CouponRemind readNotice(String utoken)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/readNotice");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);

        return OkHttpUtils.getInstance().post(url, params, CouponRemind.class);
    }

    /**
     * Red dot check for notices.
     */
    public CouponRemind noticeRedDot(String utoken)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/noticeRedDot");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);

        return OkHttpUtils.getInstance().post(url, params, CouponRemind.class);
    }

    /**
     * Pull-message variant with a token; the type argument is sent as state.
     */
    public CouponRemind pullMessageRedDot(String utoken, String app, String type)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/pullMessage");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("app", app);
        params.put("state", type);

        return OkHttpUtils.getInstance().post(url, params, CouponRemind.class);
    }

    /**
     * State is added only when non-empty, so an empty one sends just token and app.
     */
    public CouponRemind readMessageRedDot(String utoken, String app, String state)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/readMessage");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("app", app);
        if (!TextUtils.isEmpty(state)) {
            params.put("state", state);
        }

        return OkHttpUtils.getInstance().post(url, params, CouponRemind.class);
    }

    /**
     * Info of another user by id given as text.
     */
    public UserInfo getUserInfoByUserId(String user_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/getUserInfoById");

        Map<String, String> params = getParams();
        params.put("user_id", user_id);

        return OkHttpUtils.getInstance().post(url, params, UserInfo.class);
    }

    /**
     * Pull-message variant for the praise app; the caller's type goes as state.
     */
    public RedPoint pullMessageRedDotMine(String utoken, String type)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Message/pullMessage");

        Map<String, String> params = getParams();
        params.put("utoken", utoken);
        params.put("app", "PRAISE");
        params.put("state", type);

        return OkHttpUtils.getInstance().post(url, params, RedPoint.class);
    }

    /**
     * Hot dishes nearby with caller paging.
     */
    public NearByHotDish getNearByHotDishes(int page, int size)
            throws IOException, JSONException, org.json.JSONException {
        String url = getHttpWholeUrl("/Kitchen/nearByHotDishes");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        return OkHttpUtils.getInstance().post(url, params, NearByHotDish.class);
    }

    /**
     * Recent orders of a kitchen.
     */
    public KitchenRecentOrder kitchenRecentOrder(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/kitchenRecentOrder");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));

        return OkHttpUtils.getInstance().post(url, params, KitchenRecentOrder.class);
    }

    /**
     * Phone-only login on the plain base, with source fixed to "1" and no code or password.
     */
    public Login simpleLogin(String phone)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Passport/simpleLogin");

        Map<String, String> params = getParams();
        params.put("phone", phone);
        params.put("source", "1");

        return OkHttpUtils.getInstance().post(url, params, Login.class);
    }

    /**
     * Checks whether an outside account id of a type is bound.
     */
    public LoginBind bindQuery(String uid, String type)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/bindQuery");

        Map<String, String> params = getParams();
        params.put("uid", uid);
        params.put("type", type);

        return OkHttpUtils.getInstance().post(url, params, LoginBind.class);
    }

    /**
     * Lists the logged-in user's account bindings.
     */
    public LoginBind tpLoginBindQuery()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/tpLoginBindQuery");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, LoginBind.class);
    }

    /**
     * Removes a binding of a type; the phone is sent only when non-empty.
     */
    public LoginBind loginUnBind(String phone, String type)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/loginUnBind");

        Map<String, String> params = getParams();
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        params.put("type", type);

        return OkHttpUtils.getInstance().post(url, params, LoginBind.class);
    }

    /**
     * Sends a code for binding a phone.
     */
    public LoginBind sendLoginBindCode(String phone)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/sendLoginBindCode");

        Map<String, String> params = getParams();
        params.put("phone", phone);

        return OkHttpUtils.getInstance().post(url, params, LoginBind.class);
    }

    /**
     * Binds an outside account to a phone; the code is sent only when non-empty.
     */
    public Login tpBind(String phone, String uid, String type, String name, String iconurl, String code)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/UserInfo/tpBind");

        Map<String, String> params = getParams();
        params.put("uid", uid);
        params.put("type", type);
        params.put("name", name);
        params.put("iconurl", iconurl);
        params.put("phone", phone);
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        return OkHttpUtils.getInstance().post(url, params, Login.class);
    }


    /**
     * Preview of a kitchen's made-to-order offer.
     */
    public KitchenAutomadeOrder getAutonamdeOrder(String kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/automadeOrderPreview");

        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, KitchenAutomadeOrder.class);
    }

    /**
     * A kitchen's made-to-order list, ten per page.
     */
    public CustomDishResponse getAutomadeOrderList(String kitchen_id, int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Order/kitchenAutomadeOrderList");

        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id);
        params.put("page", String.valueOf(page));
        params.put("size", "10");

        return OkHttpUtils.getInstance().post(url, params, CustomDishResponse.class);
    }

    /**
     * City-wide made-to-order list, ten per page.
     */
    public CustomDishResponse getCityAutomadeOrderList(int page)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Order/cityAutomadeOrderList");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", "10");

        return OkHttpUtils.getInstance().post(url, params, CustomDishResponse.class);
    }

    /**
     * Time slots for made-to-order, with send_type fixed to "1".
     */
    public ConfirmOrderTime getAutomadeTimeList(int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/automadeTimelist");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("send_type", "1");

        return OkHttpUtils.getInstance().post(url, params, ConfirmOrderTime.class);
    }

    /**
     * Tip fee options.
     */
    public CustomDishTipFee getTipfee()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Order/getTipFee");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, CustomDishTipFee.class);
    }

    /**
     * Made-to-order tags, parsed into the same CustomDishTipFee type as getTipfee.
     */
    public CustomDishTipFee getAutomadeOrderTags()
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Order/automadeOrderTags");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, CustomDishTipFee.class);
    }

    /**
     * Safety items of a kitchen.
     */
    public SafeGuardData kitchenSafeGuardList(String kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/safeGuardList");

        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id);

        return OkHttpUtils.getInstance().post(url, params, SafeGuardData.class);
    }

    /**
     * Praises or unpraises one safety item; the state is sent as operation.
     */
    public SafeGuardData kitchenSafeGuardPraise(String kitchen_id, String safe_guard_id, int state)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Kitchen/safeGuardPraise");

        Map<String, String> params = getParams();
        params.put("kitchen_id", kitchen_id);
        params.put("safe_guard_id", safe_guard_id);
        params.put("operation", String.valueOf(state));

        return OkHttpUtils.getInstance().post(url, params, SafeGuardData.class);
    }

    /**
     * Creates a top-up order for a goods item and amount, parsed as AddOrder.
     */
    public AddOrder chargeAddorder(String goods_id, String pay_money, String goods_type)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/addOrder");

        Map<String, String> params = getParams();
        params.put("goods_id", goods_id);
        params.put("pay_money", pay_money);
        params.put("goods_type", goods_type);

        return OkHttpUtils.getInstance().post(url, params, AddOrder.class);
    }

    /**
     * Pays a top-up order through the first channel, result parsed as Pay.
     */
    public Pay chargeAlipay(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/alipay");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, Pay.class);
    }

    /**
     * Pays a top-up order through the second channel, result parsed as Pay.
     */
    public Pay chargeTenpay(String order_no)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/tenpay");

        Map<String, String> params = getParams();
        params.put("order_no", order_no);

        return OkHttpUtils.getInstance().post(url, params, Pay.class);
    }

    /**
     * Balance top-up orders, ten per page.
     */
    public ChargeOrders getChargeBalanceOrders(int page) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/balanceOrders");

        Map<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        params.put("size", "10");

        return OkHttpUtils.getInstance().post(url, params, ChargeOrders.class);
    }

    /**
     * Top-up packages, parsed as Coupons.
     */
    public Coupons getPackageList() throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/getPackageList");

        Map<String, String> params = getParams();

        return OkHttpUtils.getInstance().post(url, params, Coupons.class);
    }

    /**
     * Top-up activities; the base map is passed straight in since nothing is added.
     */
    public ChargeActivitysData getChargeActivitysList() throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/chargeActivities");

        return OkHttpUtils.getInstance().post(url, getParams(), ChargeActivitysData.class);
    }

    /**
     * One top-up order, parsed into the same type as the activity list.
     */
    public ChargeActivitysData getChargeOrder(String orderNo) throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Charge/getOrder");

        Map<String, String> params = getParams();
        params.put("order_no", orderNo);

        return OkHttpUtils.getInstance().post(url, params, ChargeActivitysData.class);
    }

    /**
     * Pre-checks a made-to-order request before automadeAddOrder; it sends no fee totals or
     * contact fields.
     */
    public AutomadePreCheck automadePrecheck(String utoken, ConfirmOrderParams mParams, int kitchen_id)
            throws IOException, JSONException, org.json.JSONException {

        String url = getHttpWholeUrl("/Order/automadePreCheck");

        Map<String, String> params = getParams();
        params.put("kitchen_id", String.valueOf(kitchen_id));
        params.put("utoken", utoken);
        // Each optional text field is sent only when non-empty, as in automadeAddOrder.
        if (!TextUtils.isEmpty(mParams.getFood_name())) {
            params.put("food_name", mParams.getFood_name());
        }
        if (!TextUtils.isEmpty(mParams.getRequirement())) {
            params.put("requirement", mParams.getRequirement());
        }
        if (!TextUtils.isEmpty(mParams.getDate_type())) {
            params.put("date_type", mParams.getDate_type());
        }
        if (!TextUtils.isEmpty(mParams.getSend_time())) {
            params.put("send_time", mParams.getSend_time());
        }
        // Address id is sent only when positive, unlike automadeAddOrder which always sends it.
        if (mParams.getAddress_id() > 0) {
            params.put("address_id", String.valueOf(mParams.getAddress_id()));
        }
        params.put("send_type", String.valueOf(mParams.getSend_type()));
        params.put("is_use_balance", String.valueOf(mParams.getIs_use_balance()));
        // Food price and tip are formatted by FloatUtils, as in automadeAddOrder.
        params.put("food_price", FloatUtils.floatFormat(mParams.getFood_price()));
        params.put("tip_fee", FloatUtils.floatFormat(mParams.getTip_fee()));

        return OkHttpUtils.getInstance().post(url, params, AutomadePreCheck.class);
    }
}
