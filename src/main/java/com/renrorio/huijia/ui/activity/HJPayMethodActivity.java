/*
 * Lets the user pick a payment channel for a food order, then carries the chosen channel through
 * to the Alipay or WeChat payment SDK. onCreate reads from the intent either a new checkout or a
 * repay of an existing order, fetches the server's list of payment methods and renders one
 * clickable row per method. Clicking a row either creates the order through /UNOrder/add or
 * requests repay data through /UOrderAdapter/repay, then asks the pay server for channel data: an
 * Alipay order string that PayTask runs on a worker thread, or WeChat prepay fields sent as a
 * PayReq. Every request goes through PayMethodCallBack, whose request id routes the JSON reply;
 * code 205 opens a risk-control prompt whose submit repeats that request through
 * onRiskControlSubmit. State such as order_no, to_pay_fee, pay_type and aliData is filled by
 * earlier steps and read by later ones, and some results are posted to PayMethodHandler to run on
 * the main thread.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.AliOrder;
import com.renrorio.huijia.model.Order;
import com.renrorio.huijia.model.PayKey;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PayMethodItem;
import com.renrorio.huijia.model.PayTime;
import com.renrorio.huijia.model.WeixinDetail;
import com.renrorio.huijia.model.WeixinDetailData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.alipay.PayResult;
import com.renrorio.huijia.utils.alipay.SignUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.riskcontrol.ComponentRiskControl;
import com.renrorio.huijia.utils.riskcontrol.RiskControl;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.wxapi.MD5;
import com.renrorio.huijia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements RiskControl so that the ComponentRiskControl created in init can call
 * onRiskControlSubmit back when the user submits the prompt.
 */
public class HJPayMethodActivity extends BaseActivity implements RiskControl {

    /**
     * Result code set by startPayOkActivity, by both branches of startWxPay and by onResume, and
     * forwarded by onActivityResult when a child started with GOTO_PAY_OK returns it.
     */
    private static final int BACK_TO_MAIN = 10000;
    private static final int GOTO_PAY_OK = 1000;
    /**
     * ALIPAY and WEIXIN are both the channel argument of addOrder and the request id of its reply.
     * They are not the same numbers as the server's pay_type values in handlePaymentList, where 0
     * is WeChat and 1 is Alipay.
     */
    private static final int WEIXIN = 1;
    private static final int ALIPAY = 0;

    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WEIXI = 0;

    /**
     * Result code used when the server answers an order request with code 1 and data.refresh == 1,
     * so the caller can tell this exit apart from BACK_TO_MAIN.
     */
    private static final int HANDLER_CHANGE_DATA = 102;

    /**
     * ERROR, SDK_PAY_FLAG and the HANDLER_* values are Message.what codes for mHandler.
     * ALIPAY_ORDER, WEIXIN_ORDER, GET_WEIXIN_DETAIL, SEND_REGISTER_ALIPAY and GET_PAYMENT_LIST are
     * request ids kept in PayMethodCallBack and in the risk-control component. The values within
     * each group differ, and the switch statements depend on that.
     */
    private static final int ERROR = 8;
    private static final int START_WXPAY = 7;
    private static final int WEIXIN_ORDER = 10;

    private static final int ALIPAY_ORDER = 9;
    private static final int HANDLER_WEIXIN = 3;
    private static final int HANDLER_ALIPAY_ORDER = 11;
    private static final int HANDLER_WEIXIN_ORDER = 12;
    private static final int GET_WEIXIN_DETAIL = 13;
    private static final int HANDLER_WEIXIN_DETAIL = 14;
    private static final int SEND_REGISTER_ALIPAY = 15;

    private static final int SDK_PAY_FLAG = 4;
    private static final int GET_PAYMENT_LIST = 100;
    private static final int HANDLER_PAYMENT_LIST = 101;
    private String insure_url;
    private String insure_msg;
    private int insure;
    private String order_no_show = "";

    /**
     * On a new checkout these fields are copied from the intent and posted to /UNOrder/add as they
     * are. The repay path fills only to_pay_fee, kitchen_id, kitchen_name and the order
     * identifiers.
     */
    private float service_fee;
    private int address_id;
    private float to_pay_fee;
    private int kitchen_id;
    private String kitchen_name;
    private String dish_list;
    private String staple_list;
    private float distr_fee;
    private int coupon_id;
    private float coupon_fee;
    private float balance_fee;
    private float all_money;
    private String sendDateStr;
    private String eatTime;
    private int sendType;
    private String name;
    private String phone;
    private String address;
    private String word;
    private float latitude;
    private float longitude;
    /**
     * Server-side ordinal of the order, passed to WXPayEntryActivity as the order show id.
     */
    private String order_stream = "";
    /**
     * True when an existing order is being repaid; clickWeixin and clickAlipay use it to choose
     * between a repay request and creating a new order.
     */
    private boolean isOrder;
    /**
     * Parsed reply of the latest Alipay order creation. It supplies the order number to
     * sendServerAliRegister and sendAlipayOrder while order_no is still unset, and to the
     * PaySuccess statistics event.
     */
    private Order aliData;
    /**
     * Filled by sendWeixinReOrder; getOrderInfo reads its Alipay expiry on the repay path.
     */
    private PayTime paytime;
    private int ticket_id;
    private String ticket_fee;
    private String box_fee;

    /**
     * Null on a fresh checkout until the server creates the order. It is set from the intent on
     * repay, from the WeChat order in sendWeixinOrder, or from aliData in sendAlipayOrder.
     */
    private String order_no;
    /**
     * Last pay_type sent to the server. addOrder stores it so that a risk-control resubmit resends
     * the same value, and startWxPay passes it to WXPayEntryActivity.
     */
    private int pay_type;
    private Activity mActivity;
    private View viewParent;
    private ProgressDialog pdLoading;
    private TextView tvMoney;
    private LinearLayout llBack;
    private LinearLayout llPayMethodList;
    private IWXAPI wxApi;
    private TextView tvTitle;
    private ComponentRiskControl componentRc;

    private String nonceStr;
    private String packageValue;
    private String sign;
    private String timeStamp;
    /**
     * Static, so every instance shares it and setCanDismiss can set it without a reference to this
     * activity; onResume reads it and clears it.
     */
    private static boolean canDismiss = false;

    private String resultStatus = null;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's looper and handles its messages there. Network callbacks and the
     * Alipay worker thread post results to it.
     */
    private Handler mHandler = new PayMethodHandler();

    class PayMethodHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Each what code calls the matching step; values that match no case only reach the
            // base handler.
            switch (msg.what) {
                case HANDLER_PAYMENT_LIST:
                    handlePaymentList(msg);
                    break;
                case SDK_PAY_FLAG: // 支付宝支付
                    alipayOk(msg);
                    break;

                case HANDLER_WEIXIN:
                    sendWeixinOrder(msg);
                    break;

                case HANDLER_WEIXIN_ORDER:
                    sendWeixinReOrder(msg);
                    break;

                case HANDLER_WEIXIN_DETAIL:
                    WeixinDetail detail = (WeixinDetail) msg.obj;
                    startWxPay(detail);
                    break;
                case ERROR:
                    String errorStr = (String) msg.obj;
                    // The dialog is closed only while the activity is alive, so the window of a
                    // finishing activity is not touched. The same guard appears wherever pdLoading
                    // is dismissed.
                    if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                        pdLoading.dismiss();
                    }
                    showToast(errorStr);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewParent = getLayoutInflater().inflate(R.layout.ui_pay_money, null);
        setContentView(viewParent);
        // init must run first: getIntentData writes tvMoney, setListener needs llBack, and
        // getPaymentList shows pdLoading.
        init();
        getIntentData();
        setListener();
        getPaymentList();
    }

    @Override
    protected void onDestroy() {
        // Releases the risk-control component together with the activity that created it.
        if (componentRc != null) {
            componentRc.release();
        }
        super.onDestroy();
    }

    private void init() {
        mActivity = this;
        tvMoney = (TextView) findViewById(R.id.i_tv_pay_method_money);
        llBack = (LinearLayout) findViewById(R.id.i_ll_pay_method_back);
        llPayMethodList = (LinearLayout) findViewById(R.id.i_ll_pay_method_list);
        tvTitle = (TextView) findViewById(R.id.i_tv_pay_money_title);
        tvMoney.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
        // One loading dialog that cannot be cancelled is shared by all requests. Request paths
        // show it, and the error, risk-prompt and hand-off paths dismiss it.
        pdLoading = new ProgressDialog(this);
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("订单提交中");
        pdLoading.setCancelable(false);
        // The component receives the root view and this activity as its RiskControl listener, so
        // submitting the prompt calls onRiskControlSubmit.
        componentRc = ComponentRiskControl.create(this, viewParent, this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isOrder = intent.getBooleanExtra("isOrder", false);// 是否是重新支付
        // On repay the order already exists, so only the amount, the kitchen and the order
        // identifiers are read. The other branch collects every field that addOrder posts.
        if (isOrder) {
            to_pay_fee = intent.getFloatExtra("to_pay_fee", 0);
            kitchen_id = intent.getIntExtra("kitchen_id", 0);
            kitchen_name = intent.getStringExtra("kitchen_name");
            order_stream = intent.getStringExtra("order_stream");
            order_no_show = intent.getStringExtra("order_no_show");
            order_no = intent.getStringExtra("order_no");
            tvMoney.setText("需要支付：¥" + to_pay_fee);
            // Both paths call ShowActivityUtils with the page key ChoosePayType and the kitchen
            // id; only the repay path also passes order_no.
            ShowActivityUtils sUtils = new ShowActivityUtils(this, "ChoosePayType", kitchen_id + "", "", "", order_no, "", "");
            sUtils.getShowDialog();
        } else {
            service_fee = intent.getFloatExtra("service_fee", 0);
            address_id = intent.getIntExtra("address_id", 0);
            to_pay_fee = intent.getFloatExtra("to_pay_fee", 0);
            kitchen_id = intent.getIntExtra("kitchen_id", 0);
            kitchen_name = intent.getStringExtra("kitchen_name");
            dish_list = intent.getStringExtra("dish_list");
            staple_list = intent.getStringExtra("staple_list");
            distr_fee = intent.getFloatExtra("distr_fee", 0);

            coupon_id = intent.getIntExtra("coupon_id", 0);
            coupon_fee = intent.getFloatExtra("coupon_fee", 0);
            balance_fee = intent.getFloatExtra("balance_fee", 0);
            all_money = intent.getFloatExtra("all_money", 0);
            sendDateStr = intent.getStringExtra("sendDateStr");
            eatTime = intent.getStringExtra("eatTime");
            sendType = intent.getIntExtra("sendType", 0);
            name = intent.getStringExtra("name");
            phone = intent.getStringExtra("phone");
            address = intent.getStringExtra("address");
            word = intent.getStringExtra("word");
            longitude = intent.getFloatExtra("longitude", 0);
            latitude = intent.getFloatExtra("latitude", 0);
            tvMoney.setText("需要支付：¥" + to_pay_fee);
            ticket_id = intent.getIntExtra("ticket_id", 0);
            // ticket_fee and box_fee arrive as strings and are posted unchanged. The float fees
            // are posted through string concatenation, so 12.5f becomes "12.5".
            ticket_fee = intent.getStringExtra("ticket_fee");
            box_fee = intent.getStringExtra("box_fee");
            ShowActivityUtils sUtils = new ShowActivityUtils(this, "ChoosePayType", kitchen_id + "", "", "", "", "", "");
            sUtils.getShowDialog();
        }


    }


    private void setListener() {
        // Back-row taps go to onClick below.
        llBack.setOnClickListener(HJPayMethodActivity.this);
    }

    private void getPaymentList() {
        // Without network only a toast is shown and the list stays empty. Without a token the
        // stored login is cleared and the screen closes.
        if (CheckNetUtils.checkNet(mContext)) {
            final String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                pdLoading.show();
                PayMethodCallBack callback = new PayMethodCallBack();
                callback.setCount(GET_PAYMENT_LIST);
                Map<String, String> params = new HashMap<>();
                params.put("utoken", utoken);
                // The reply reaches the GET_PAYMENT_LIST case of PayMethodCallBack, which posts
                // the parsed PayMethod as HANDLER_PAYMENT_LIST.
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UBootConfig/paymentList", params, callback);
            } else {
                showToast(getString(R.string.s_not_have_utoken));
                // Marks the user as logged out and clears the stored token. commit writes
                // synchronously, so the change is saved before finish.
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
            }
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    private void handlePaymentList(Message msg) {
        // Rows are rebuilt from scratch, so fetching the list again, for example after a
        // risk-control resubmit, does not add duplicates.
        llPayMethodList.removeAllViews();
        PayMethod data = (PayMethod) msg.obj;
        List<PayMethodItem> list = data.getData().getList();
        for (int i = 0; i < list.size(); i++) {
            final PayMethodItem item = list.get(i);
            // payType is captured for each row, so the click listener below acts on that row's
            // value. Server value 0 means WeChat and 1 means Alipay; any other value gets no icon
            // and no click action.
            final int payType = item.getPay_type();
            View view = View.inflate(mContext, R.layout.ui_pay_money_item, null);
            ImageView ivType = (ImageView) view.findViewById(R.id.i_iv_pay_method_item_type);
            TextView tvDesc = (TextView) view.findViewById(R.id.i_tv_pay_method_item_desc);
            ImageView ivRecommand = (ImageView) view.findViewById(R.id.i_iv_pay_method_item_recommand);
            tvDesc.setTypeface(MainApplication.contentTf);
            switch (payType) {
                case 0:
                    ivType.setImageResource(R.drawable.hj_pay_money_weixin);
                    break;
                case 1:
                    ivType.setImageResource(R.drawable.hj_pay_money_alipay);
                    break;
            }
            tvDesc.setText(item.getDescription());
            // Only is_recommend == 1 shows the badge. INVISIBLE, unlike GONE, keeps the badge's
            // space in the row.
            if (item.getIs_recommend() == 1) {
                ivRecommand.setVisibility(View.VISIBLE);
            } else {
                ivRecommand.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (payType) {
                        case 0:
                            clickWeixin();
                            break;
                        case 1:
                            clickAlipay();
                            break;
                    }
                }
            });
            llPayMethodList.addView(view);
        }
        // The loader shown by getPaymentList closes once all rows are added.
        if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
            pdLoading.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_ll_pay_method_back:
                finish();
                break;

        }
        // Passes the click on to BaseActivity after the back row has been handled here.
        super.onClick(v);
    }

    private void clickWeixin() {
        // A repay reuses the existing order number; a fresh checkout first creates the order.
        if (isOrder) {
            sendWxRePayPreOrder();
        } else {
            sendWxPayPreOrder();
        }
    }

    private void clickAlipay() {
        if (isOrder) {
            sendAliRePayPreOrder();
        } else {
            sendAliPayPreOrder();
        }
    }

    /**
     * Second Alipay step: asks the pay server for the order string. order_no is used when it is
     * set, as on repay; otherwise the number comes from aliData after a fresh order. The pay_type
     * 0 and the amount are sent with it, and a code 0 reply carries data.ali_order_info on to
     * sendAlipayOrder.
     */
    private void sendServerAliRegister() {
        if (CheckNetUtils.checkNet(mContext)) {
            pdLoading.show();
            PayMethodCallBack callback = new PayMethodCallBack();
            callback.setCount(SEND_REGISTER_ALIPAY);
            Map<String, String> params = new HashMap<>();
            if (!StringUtil.isEmpty(order_no)) {
                params.put("order_no", order_no);
            } else {
                params.put("order_no", aliData.getData().getOrder_no());
            }
            params.put("pay_type", "0");
            params.put("order_price", "" + to_pay_fee);
            mClient.sendPost(ConstantValues.PAY_SERVER_ADDRESS + "/pay", params, callback);
        } else {
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            showToast(getString(R.string.s_no_net));
        }
    }


    /**
     * 向服务器发送预支付订单
     */
    private void sendAliPayPreOrder() {
        // Picks the server pay_type from the discounts. With a non-zero balance_fee it is 9 when
        // neither a coupon fee nor a ticket applies, otherwise 11; with no balance it is 8 or 10.
        // Example: balance_fee 0, coupon_fee 2.0 and ticket_id 0 give 10.
        int pay_type;
        if (balance_fee != 0) {
            if (coupon_fee == 0 && ticket_id == 0) {
                pay_type = 9;
            } else {
                pay_type = 11;
            }
        } else {
            if (coupon_fee == 0 && ticket_id == 0) {
                pay_type = 8;
            } else {
                pay_type = 10;
            }
        }
        // ALIPAY sends the reply to the Alipay branch of PayMethodCallBack.
        addOrder(ALIPAY, pay_type);
    }

    /**
     * 重新支付订单获取支付宝参数
     */
    private void sendAliRePayPreOrder() {
        // Repays the existing order by posting order_no with type 8 to the repay endpoint. A code
        // 0 reply continues in sendServerAliRegister with the same order_no. The token is read
        // before the worker thread starts, and the post runs on that thread.
        if (CheckNetUtils.checkNet(mContext)) {
            final String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                pdLoading.show();
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayMethodCallBack callback = new PayMethodCallBack();
                        callback.setCount(ALIPAY_ORDER);
                        Map<String, String> params = new HashMap<String, String>();
                        // dif is device data from DeviceHelper, computed on the worker thread and
                        // sent with each order and repay request.
                        String dif = DeviceHelper.EncodeString();
                        params.put("utoken", utoken);
                        params.put("order_no", order_no);
                        params.put("type", "8");
                        params.put("dif", dif);
                        mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS
                                + "/UOrderAdapter/repay", params, callback);

                    }
                });
                thread.start();
            } else {
                showToast(getString(R.string.s_not_have_utoken));
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
            }
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * 重新支付订单获取微信信息
     */
    private void sendWxRePayPreOrder() {
        if (CheckNetUtils.checkNet(mContext)) {
            final String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                pdLoading.show();
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        PayMethodCallBack callback = new PayMethodCallBack();
                        // A code 0 reply to WEIXIN_ORDER goes straight to getWxCheckOrder with the
                        // order_no and to_pay_fee taken from the intent.
                        callback.setCount(WEIXIN_ORDER);
                        Map<String, String> params = new HashMap<String, String>();
                        String dif = DeviceHelper.EncodeString();
                        params.put("utoken", utoken);
                        params.put("order_no", order_no);
                        params.put("type", "4");
                        // A WeChat repay always uses pay_type 4, which startWxPay later passes to
                        // WXPayEntryActivity; this assignment runs on the worker thread.
                        pay_type = 4;
                        params.put("dif", dif);
                        mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS
                                + "/UOrderAdapter/repay", params, callback);
                    }
                });
                thread.start();
            } else {
                showToast(getString(R.string.s_not_have_utoken));
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
            }
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * 向服务器发送预支付订单
     */
    private void sendWxPayPreOrder() {
        // Same selection as the Alipay variant, but over 4 to 7. A non-zero balance gives 5
        // without a coupon or ticket and 7 with one; no balance gives 4 or 6. Example: balance_fee
        // 3.5 and ticket_id 12 give 7.
        int pay_type;
        if (balance_fee != 0) {
            if (coupon_fee == 0 && ticket_id == 0) {
                pay_type = 5;
            } else {
                pay_type = 7;
            }
        } else {
            if (coupon_fee == 0 && ticket_id == 0) {
                pay_type = 4;
            } else {
                pay_type = 6;
            }
        }
        addOrder(WEIXIN, pay_type);
    }

    /**
     * 下单
     */
    private void addOrder(final int type, final int pay_type) {
        // pay_type is stored on the field first, so that the default branch of onRiskControlSubmit
        // and startWxPay see the same value.
        this.pay_type = pay_type;
        if (CheckNetUtils.checkNet(mContext)) {
            final String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                pdLoading.show();
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        PayMethodCallBack callback = new PayMethodCallBack();
                        // The channel is also the request id, so the reply lands in the ALIPAY or
                        // WEIXIN case of PayMethodCallBack.
                        callback.setCount(type);
                        String dif = DeviceHelper.EncodeString();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("utoken", utoken);
                        params.put("kitchen_id", kitchen_id + "");
                        params.put("dish_list", dish_list);
                        params.put("staple_list", staple_list);
                        params.put("distr_fee", distr_fee + "");
                        params.put("pay_type", pay_type + "");
                        params.put("coupon_id", coupon_id + "");
                        params.put("coupon_fee", coupon_fee + "");
                        params.put("box_fee", box_fee);
                        params.put("from", GlobalParams.ORDER_FROM);
                        // The full amount goes in the chosen channel's field and 0 in the other.
                        // Example: to_pay_fee 25.5 on WeChat posts alipay_fee "0" and tenpay_fee
                        // "25.5".
                        if (type == ALIPAY) {
                            params.put("alipay_fee", to_pay_fee + "");
                            params.put("tenpay_fee", "0");
                        } else if (type == WEIXIN) {
                            params.put("alipay_fee", "0");
                            params.put("tenpay_fee", to_pay_fee + "");
                        }
                        // Ticket fields are sent only when a ticket was chosen; ticket_id 0 means
                        // no ticket.
                        if (ticket_id != 0) {
                            params.put("ticket_id", ticket_id + "");
                            params.put("ticket_fee", ticket_fee);
                        }
                        params.put("balance_fee", balance_fee + "");
                        params.put("total_fee", all_money + "");
                        params.put("send_date", sendDateStr);
                        params.put("send_time", eatTime);
                        params.put("send_type", sendType + "");
                        params.put("linkman", name);
                        params.put("phone", phone);
                        params.put("address", address);
                        params.put("message", word);
                        params.put("address_id", address_id + "");
                        params.put("service_fee", service_fee + "");
                        // Coordinates are sent only for send_type 1; any other type sends empty
                        // strings, so both keys are always present.
                        if (sendType == 1) {
                            params.put("user_longitude", longitude + "");
                            params.put("user_latitude", latitude + "");
                        } else {
                            params.put("user_longitude", "");
                            params.put("user_latitude", "");
                        }
                        params.put("dif", dif);
                        mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/UNOrder/add", params, callback);
                    }
                });
                thread.start();
            } else {
                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                    pdLoading.dismiss();
                }
                showToast(getString(R.string.s_not_have_utoken));
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
            }
        } else {
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    public void onRiskControlSubmit() {
        // The component's type is the request id that received the 205 reply, so the switch
        // repeats that request. For order creation (ALIPAY or WEIXIN) the prompt stays open here,
        // and PayMethodCallBack dismisses it on success or on network failure. For every other
        // type it is closed before the request is sent again.
        int type = componentRc.getType();
        if (type != ALIPAY && type != WEIXIN) {
            componentRc.dismiss();
        }
        switch (type) {
            case GET_PAYMENT_LIST:
                getPaymentList();
                break;
            case ALIPAY_ORDER:
                sendAliRePayPreOrder();
                break;
            case WEIXIN_ORDER:
                sendWxRePayPreOrder();
                break;
            case SEND_REGISTER_ALIPAY:
                sendServerAliRegister();
                break;
            case GET_WEIXIN_DETAIL:
                // getWxCheckOrder does not show the loader itself, so it is shown here.
                pdLoading.show();
                getWxCheckOrder();
                break;
            default:
                // Reached for ALIPAY and WEIXIN; pay_type is the value addOrder stored on the
                // first attempt.
                addOrder(type, pay_type);
                break;
        }
    }

    /**
     * One instance is created per request. setCount stores the request id before the post is sent,
     * and onSuccess switches on that id.
     */
    class PayMethodCallBack implements HttpCallBack {

        private int mCount;

        public void setCount(int count) {
            this.mCount = count;
        }

        @Override
        public void onCallStart() {
        }

        @Override
        public void onLoading(float progress) {
        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                // Replies are JSON with an integer code and a string msg. A missing key throws
                // JSONException, which the catch below turns into the no-network toast.
                JSONObject object = new JSONObject(responseInfo);
                int code = object.getInt("code");
                String message = object.getString("msg");
                // Code 205 is checked before the request id, so the risk-control prompt can
                // interrupt any request. The reply's key and msg go to the component together with
                // mCount so the request can be repeated.
                if (code == 205) {
                    if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                        pdLoading.dismiss();
                    }
                    JSONObject jsonObject = object.getJSONObject("data");
                    String key = jsonObject.getString("key");
                    componentRc.setMsg(message);
                    componentRc.setKey(key);
                    componentRc.setType(mCount);
                    componentRc.show();
                } else {
                    // Apart from 205, every request id follows one pattern: code 0 continues the
                    // flow, 202 calls loginInOtherWay, and any other code shows msg.
                    switch (mCount) {
                        case ALIPAY:
                        case WEIXIN:
                            if (code == 0) {
                                Logger.e("log-activity", "saveKitchenId(kitchen_id)");
                                // Once the order exists, the kitchen id is saved and the today and
                                // tomorrow dish maps for that kitchen are set to null.
                                getSettingsSharedPreferences().saveKitchenId(kitchen_id);
                                KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, null);
                                KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, null);
                                Order data = JSON.parseObject(responseInfo, Order.class);
                                // Only Alipay keeps the parsed order in aliData; WeChat passes it
                                // on in the handler message instead.
                                if (mCount != WEIXIN) {
                                    aliData = data;
                                }
                                PayKey key = data.getData().getPayment_keys();
                                insure = data.getData().getInsure();
                                insure_msg = data.getData().getInsure_msg();
                                insure_url = data.getData().getInsure_url();
                                // The payment keys from the order reply are stored before either
                                // channel continues.
                                savePayData(key);
                                // WeChat continues on the main thread through HANDLER_WEIXIN;
                                // Alipay calls sendServerAliRegister directly from this callback.
                                if (mCount == WEIXIN) {
                                    Message msg = new Message();
                                    msg.what = HANDLER_WEIXIN;
                                    msg.obj = data;
                                    mHandler.sendMessage(msg);
                                } else {
                                    sendServerAliRegister();
                                }
                                if (componentRc != null) {
                                    componentRc.dismiss();
                                }
                            } else if (code == 202) {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                HJPayMethodActivity.this.loginInOtherWay(HJPayMethodActivity.this);
                            } else {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                showToast(message);
                                // Code 1 with data.refresh == 1 closes this screen with
                                // HANDLER_CHANGE_DATA after the msg toast.
                                if (code == 1) {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    if (jsonObject != null
                                            && jsonObject.has("refresh")
                                            && jsonObject.getInt("refresh") == 1) {
                                        setResult(HANDLER_CHANGE_DATA);
                                        finish();
                                    }
                                }
                            }
                            break;
                        case GET_WEIXIN_DETAIL:
                            if (code == 0) {
                                // The parsed WeChat prepay reply is posted as
                                // HANDLER_WEIXIN_DETAIL, so startWxPay runs on the main thread.
                                WeixinDetail data = JSON.parseObject(responseInfo, WeixinDetail.class);
                                Message msg = new Message();
                                msg.what = HANDLER_WEIXIN_DETAIL;
                                msg.obj = data;
                                mHandler.sendMessage(msg);
                            } else if (code == 202) {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                HJPayMethodActivity.this.loginInOtherWay(HJPayMethodActivity.this);
                            } else {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                showToast(message);
                            }
                            break;
                        case ALIPAY_ORDER:
                            if (code == 0) {
                                // Repay keeps order_no from the intent, so the pay-server request
                                // uses it directly.
                                sendServerAliRegister();
                            } else if (code == 202) {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                HJPayMethodActivity.this.loginInOtherWay(HJPayMethodActivity.this);
                            } else {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                showToast(message);
                            }
                            break;
                        case WEIXIN_ORDER:
                            if (code == 0) {
                                getWxCheckOrder();
                            } else if (code == 202) {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                HJPayMethodActivity.this.loginInOtherWay(HJPayMethodActivity.this);
                            } else {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                showToast(message);
                            }
                            break;
                        case SEND_REGISTER_ALIPAY:
                            if (code == 0) {
                                // data.ali_order_info is passed unchanged to the Alipay SDK.
                                String ali_order_info = object.getJSONObject("data").getString("ali_order_info");
                                sendAlipayOrder(ali_order_info);
                            } else if (code == 202) {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                HJPayMethodActivity.this.loginInOtherWay(HJPayMethodActivity.this);
                            } else {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                showToast(message);
                            }
                            break;
                        case GET_PAYMENT_LIST:
                            if (code == 0) {
                                PayMethod data = JSON.parseObject(responseInfo, PayMethod.class);
                                Message msg = new Message();
                                msg.what = HANDLER_PAYMENT_LIST;
                                msg.obj = data;
                                mHandler.sendMessage(msg);
                            } else if (code == 202) {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                HJPayMethodActivity.this.loginInOtherWay(HJPayMethodActivity.this);
                            } else {
                                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                                    pdLoading.dismiss();
                                }
                                showToast(message);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or running the steps above is reported as a network
                // problem, and the loader is closed.
                if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                    pdLoading.dismiss();
                }
                showToast(getResources().getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // On a transport failure the loader and any risk prompt are closed, so the user can
            // choose a method again.
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            showToast(getString(R.string.s_no_net));
            if (componentRc != null) {
                componentRc.dismiss();
            }
        }

    }

    public void alipayOk(Message msg) {
        // msg.obj is the raw result string returned by PayTask.pay; PayResult reads resultStatus
        // from it.
        PayResult payResult = new PayResult((String) msg.obj);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // The PaySuccess event carries the order number only when aliData is set, which is the
            // case after a fresh Alipay order.
            if (aliData != null) {
                HJClickAgent.onEvent(mContext, "PaySuccess", String.format("order_no:%s", aliData.getData().getOrder_no()));
            }

            startPayOkActivity(true);
        } else {
            // “8000”代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                showToast("支付结果确认中");

            } else {
                if (TextUtils.equals(resultStatus, "4000")) {
                    showToast("支付失败");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    showToast("网络连接出错");
                }
            }
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            startPayOkActivity(false);
        }
    }

    private void startPayOkActivity(boolean isSuccess) {
        // Posts an EventEntity of type type_show_mine_fragment, opens OrderDetailActivity with
        // order_status 1 on success and 0 otherwise, then returns BACK_TO_MAIN and finishes. On a
        // fresh checkout order_no is set by sendAlipayOrder before the SDK runs.
        EventBus.getDefault().post(new EventEntity("type_show_mine_fragment"));
        Intent intent = new Intent(HJPayMethodActivity.this, OrderDetailActivity.class);
        intent.putExtra("order_no", order_no);
        intent.putExtra("kitchen_name", kitchen_name);
        intent.putExtra("order_status", isSuccess ? 1 : 0);
        intent.putExtra("is_finish", false);
        intent.putExtra("from", "ConfirmOrderActivity");
        startActivity(intent);
        setResult(BACK_TO_MAIN);
        finish();
    }

    public void sendWeixinReOrder(Message msg) {
        // Takes the amount, the ordinal and the payment time from an AliOrder in the message, then
        // requests the WeChat prepay details.
        AliOrder aliOrder = (AliOrder) msg.obj;
        to_pay_fee = aliOrder.getData().getPayment_fee();
        order_stream = aliOrder.getData().getOrdinal();
        paytime = aliOrder.getData().getPayment_ctr();
        getWxCheckOrder();

    }

    public void sendWeixinOrder(Message msg) {
        // Takes the order number and ordinal from the newly created order, which getWxCheckOrder
        // and WXPayEntryActivity need, then requests the WeChat prepay details.
        Order wxOrder = (Order) msg.obj;
        order_no_show = wxOrder.getData().getOrder_no();
        order_no = wxOrder.getData().getOrder_no();
        order_stream = wxOrder.getData().getOrdinal();
        getWxCheckOrder();
    }

    private void getWxCheckOrder() {
        // Posts order_no, pay_type 1 and to_pay_fee to the pay server. The GET_WEIXIN_DETAIL reply
        // is posted as HANDLER_WEIXIN_DETAIL and ends in startWxPay.
        PayMethodCallBack callback = new PayMethodCallBack();
        callback.setCount(GET_WEIXIN_DETAIL);
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_no", order_no + "");
        params.put("pay_type", "1");
        params.put("order_price", to_pay_fee + "");
        mClient.sendPost(ConstantValues.PAY_SERVER_ADDRESS + "/pay", params, callback);
    }


    public void sendAlipayOrder(String ali_order_info) {
        // On a fresh checkout this is where order_no first gets a value, before the SDK call. On
        // repay aliData stays null, so the values from the intent are kept.
        if (aliData != null) {
            order_no_show = aliData.getData().getOrder_no();
            order_no = aliData.getData().getOrder_no();
            order_stream = aliData.getData().getOrdinal();
        }
        pay(ali_order_info);
    }

    public void savePayData(PayKey key) {
        // Copies the channel credentials from the order reply into static GlobalParams fields,
        // overwriting whatever an earlier order stored there.
        GlobalParams.ALI_PRIVATE = key.getPartnerPrivKey();
        GlobalParams.ALI_PUBLIC = key.getAlipayPubKey();
        GlobalParams.ALI_PARTNER_ID = key.getPartnerID();
        GlobalParams.ALI_COUNT = key.getSellerID();

        GlobalParams.WX_APPID = key.getWXappid();
        GlobalParams.WX_APPSECRET = key.getWXsecret();
        GlobalParams.WX_PARTNERID = key.getWXPartnerId();
        GlobalParams.WX_PARTNERKEY = key.getWXPartnerKey();
        GlobalParams.WX_PAYKEY = key.getWXAppKey();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a child started with GOTO_PAY_OK returns BACK_TO_MAIN, this screen passes the same
        // result up and closes.
        if (requestCode == GOTO_PAY_OK && resultCode == BACK_TO_MAIN) {
            setResult(BACK_TO_MAIN);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(final String ali_order_info) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread and posts
        // the result string as SDK_PAY_FLAG, which ends in alipayOk.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(HJPayMethodActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(ali_order_info);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 只是获取SDK的版本号。
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price) {
        // 合作者身份ID
        String orderInfo = "partner=" + "\"" + GlobalParams.ALI_PARTNER_ID + "\"";

        // 卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + GlobalParams.ALI_COUNT + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + order_no_show + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + ConstantValues.PAY_SERVER_ADDRESS + "/aliNotify\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // New orders get a fixed 30-minute timeout; on repay the value comes from
        // paytime.getAlipay_effective, which sendWeixinReOrder fills.
        if (!isOrder) {
            // 设置未付款交易的超时时间
            orderInfo += "&it_b_pay=\"30m\"";
        } else {
            orderInfo += "&it_b_pay=\"" + paytime.getAlipay_effective() + "\"";
        }

        // Each value is wrapped in double quotes and the pairs are joined with &, as in
        // partner="..."&seller_id="...".
        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Uses the private key that savePayData stored, so it depends on an order reply having
        // been handled first.
        return SignUtils.sign(content, GlobalParams.ALI_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 微信支付
     */
    protected void startWxPay(WeixinDetail detail) {
        // Every PayReq field comes from the pay server's reply, and the reply's app id is also
        // written to GlobalParams.WX_APPID.
        final WeixinDetailData data = detail.getData();
        GlobalParams.WX_APPID = data.getAppid();
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepay_id();
        request.nonceStr = data.getNonce_str();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getPack();
        request.sign = data.getSign();
        // The API object is created and registered with the reply's app id before sendReq.
        wxApi = WXAPIFactory.createWXAPI(mContext, data.getAppid());

        wxApi.registerApp(data.getAppid());
        // sendReq only reports whether the request was handed to WeChat; the result arrives later
        // in WXPayEntryActivity. That is why the amount, order numbers, pay_type and kitchen id go
        // to its static setters before this screen closes.
        boolean success = wxApi.sendReq(request);
        if (success) {
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            WXPayEntryActivity.setMoney(to_pay_fee + "");
            WXPayEntryActivity.setOrderNo(order_no);
            WXPayEntryActivity.setOrderShowId(order_stream);
            WXPayEntryActivity.setPayType(pay_type);
            WXPayEntryActivity.setKitchenId(kitchen_id);
            setResult(BACK_TO_MAIN);
            finish();
        } else {
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            // If WeChat cannot be launched, the order already exists, so the user is sent to its
            // detail page as unpaid, as on the Alipay failure path.
            EventBus.getDefault().post(new EventEntity("type_show_mine_fragment"));
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("order_no", order_no);
            intent.putExtra("kitchen_name", kitchen_name);
            intent.putExtra("is_finish", false);
            intent.putExtra("order_status", 0);
            startActivity(intent);
            showToast("微信启动失败");
            setResult(BACK_TO_MAIN);
            finish();
        }
    }

    private String genNonceStr() {
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    @Override
    protected void onResume() {
        // If a close was requested while this screen was covered, it returns BACK_TO_MAIN as soon
        // as it is shown again. The flag is then cleared so a later instance is not closed.
        if (canDismiss) {
            setResult(BACK_TO_MAIN);
            finish();
            canDismiss = false;
        }
        // Page statistics start here and end in onPause under the same page name.
        HJClickAgent.onPageStart("HJPayMethodActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJPayMethodActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Lets other classes ask this screen to close on its next onResume.
     */
    public static void setCanDismiss(boolean dismiss) {
        canDismiss = dismiss;
    }
}
