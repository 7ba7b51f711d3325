/*
 * Shows the amount due for a kitchen order, lists the payment methods returned by the server, and
 * drives the chosen method through order creation and payment with Alipay or WeChat. The intent
 * selects one of two modes: a new order built from ConfirmOrderParams and kitchen data, or
 * repayment of an existing order number. Requests go out through mControl, and the controller's
 * answers come back into the public ...CallBack methods, which read their payloads from mModel
 * under fixed keys. Other screens are told to refresh or close through EventBus events. The Alipay
 * result path and a failed WeChat send both end on the order detail screen.
 */
package com.renrorio.huijia.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.PayControl;
import com.renrorio.huijia.control.manager.ConfirmOrderManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.control.manager.PayManager;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.AddOrderData;
import com.renrorio.huijia.model.AutomadePreCheck;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.Pay;
import com.renrorio.huijia.model.PayData;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PayMethodData;
import com.renrorio.huijia.model.PayMethodItem;
import com.renrorio.huijia.model.PreCheck;
import com.renrorio.huijia.model.PreCheckData;
import com.renrorio.huijia.model.PreCheckDialog;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.alipay.PayResult;
import com.renrorio.huijia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity<PayControl>{

    private static final int ALIPAY = 0;
    private static final int WEIXIN = 1;

    /**
     * These fields are package-visible so that PayActivity$$ViewBinder, in the same package, can
     * assign them directly during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_need_pay)
    TextView tvNeedPay;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    private PayManager mManager;
    private ConfirmOrderParams mParams;
    private KitchenDetailDataV3 mKitchenData;
    /**
     * Order to be paid. In repay mode it comes from the intent; in new-order mode addOrderCallBack
     * sets it from the response when the code is 0.
     */
    private String mOrderNo;
    /**
     * Amount shown and sent to pay, held as text. The precheck callbacks overwrite it with the
     * server's recalculated figure.
     */
    private String to_pay_fee;
    private String kitchen_name;
    private int kitchen_id;
    /**
     * isWxSuccess makes onPause finish the screen once the WeChat request is sent. isDialogShow
     * keeps showPreCheckDialog to one dialog at a time.
     */
    private boolean isOrder, isWxSuccess = false, isDialogShow = false;
    /**
     * Set in onStop, so that returning to the screen, for example from a payment app, reloads the
     * payment list in onResume.
     */
    private boolean isNeedUpdateStatus = false;
    /**
     * The value 1 selects the custom-dish flow throughout. In repay mode it is never read from the
     * intent, so it stays 0.
     */
    private int isCustomDishOrder;
    private AlertDialog.Builder builder;
    /**
     * Created during field initialisation on the thread that builds the activity, so the
     * no-argument Handler uses that thread's Looper. Alipay results posted from the worker thread
     * are therefore handled there.
     */
    private AliPayHandler mHandler = new AliPayHandler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView and
        // initData, which write to the bound views.
        setContentView(R.layout.activity_pay);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white), true);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is false and initData has already requested the list. After
        // any stop, the list is requested again.
        if (isNeedUpdateStatus){
            mControl.getPaymentList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isNeedUpdateStatus = true;
    }


    private void initView() {
        setContentTypeface(tvNeedPay, tvPayMoney, tvTitle);
        SetTypefaceUtils.setFakeBoldText(tvPayMoney);
    }

    private void initData() {
        mManager = new PayManager(PayActivity.this);
        // When the extra is missing, the screen treats the launch as a new order.
        isOrder = getIntent().getBooleanExtra("isOrder", true);
        if(isOrder){
            mParams = (ConfirmOrderParams) getIntent().getSerializableExtra("params");
            mKitchenData = (KitchenDetailDataV3) getIntent().getSerializableExtra("data");
            if(mParams != null){
                // A custom-dish order shows its tp_fee formatted through FloatUtils. Any other
                // order shows the to_pay_fee string exactly as sent.
                to_pay_fee = mParams.getIsCutomDishOrder() == 1 ? FloatUtils.floatFormat(mParams.getTp_fee()) : mParams.getTo_pay_fee();
                isCustomDishOrder = mParams.getIsCutomDishOrder();
                kitchen_id = mKitchenData.getKitchen_id();
            }else {
                showToast("数据异常，请重试");
                finish();
            }
        } else {
            mOrderNo = getIntent().getStringExtra("order_no");
            // Repay mode gets the fee as a float; for example, 12.5f becomes "12.5", and a missing
            // extra becomes "0.0".
            to_pay_fee = String.valueOf(getIntent().getFloatExtra("to_pay_fee",0f));
            kitchen_name = getIntent().getStringExtra("kitchen_name");
            kitchen_id = getIntent().getIntExtra("kitchen_id",0);
        }

        String money = "¥ " + to_pay_fee;
        tvPayMoney.setText(money);

        // Cleared here so that the first onResume does not issue a second list request.
        isNeedUpdateStatus = false;
        mControl.getPaymentList();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }


    //---------------------------------------------------------------------获取支付方式---------------------------------------------------------------------//

    public void getPaymentListCallBack(){
        // The controller stores the response under "getPaymentList". Code 202 goes to
        // loginInOtherWay. Any other non-zero code, or a missing or empty list, only shows the
        // server message. Otherwise the method rows are rebuilt.
        PayMethod entity = (PayMethod) mModel.get("getPaymentList");
        int code = entity.getCode();
        PayMethodData data = entity.getData();

        if(code == 202){
            loginInOtherWay(PayActivity.this);
        }else if (code != 0 ||data == null || data.getList() == null || data.getList().size() <= 0){
            showToast(entity.getMsg());
        }else {
            List<PayMethodItem> list = data.getList();
            initPayMethod(list);
        }
    }

    //初始化布局
    private void initPayMethod(List<PayMethodItem> list) {
        // Cleared first so that a reload from onResume replaces the rows instead of appending
        // duplicates.
        llContainer.removeAllViews();
        View view;
        //通过遍历 创建不同的支付布局
        for (final PayMethodItem item : list) {
            view = LayoutInflater.from(PayActivity.this).inflate(R.layout.item_pay, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvRecommend = (TextView) view.findViewById(R.id.tv_recommend);

            // Captured as final for the click listener. A pay_type of 0 shows the Alipay icon; any
            // other value shows the WeChat icon.
            final int pay_type = item.getPay_type();

            tvName.setText(item.getDescription());
            iv.setImageResource(pay_type == 0 ? R.drawable.icon_zhifubao_logo : R.drawable.icon_weixin_logo);
            tvRecommend.setVisibility(item.getIs_recommend() == 1 ? View.VISIBLE : View.GONE);
            //添加点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //判断是否是点餐支付还是 再次支付订单
                    if (isOrder){
                        if (isCustomDishOrder == 1) {
                            payCustomDishOrder(pay_type);
                        } else {
                            addOrder(pay_type);
                        }
                    }else {
                        addRePayOrder(pay_type);
                    }

                }
            });
            llContainer.addView(view);
        }
    }

    //点击item 处理获取订单 参数
    private void addOrder(int pay_type) {
        // PayManager.handlePayType is given the same mParams object that is then sent with
        // addOrder, so it runs before the request.
        mManager.handlePayType(pay_type,mParams);
        mControl.addOrder(mParams, mKitchenData, pay_type);
    }

    public void addOrderCallBack() {
        AddOrder entity = (AddOrder) mModel.get("addOrder");
        // The controller stores the tapped pay type next to the response, so the type can be
        // forwarded to pay once the order exists.
        int pay_type = (int) mModel.get("addOrderPayType");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(PayActivity.this);
        } else {
            // A non-zero code only shows a toast here. The response data may still carry a refresh
            // flag or a dialog, and those are handled below.
            if (code != 0 && !StringUtil.isEmpty(entity.getMsg())) {
                showToast(entity.getMsg());
            }
            AddOrderData entityData = entity.getData();
            if (entityData != null) {
                // refresh == 1 tells the dish and confirm-order screens to refresh, then reruns
                // the matching precheck. Its callback updates the fee shown.
                if (entityData.getRefresh() == 1) {
                    if (isCustomDishOrder == 1){
                        EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, mParams.isToday()));
                        EventBus.getDefault().post(new EventEntity("type_custom_dish_confirm_order_refresh"));
                        automadePrecheck();
                    }else {
                        EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, mParams.isToday()));
                        EventBus.getDefault().post(new EventEntity("type_confirm_order_refresh"));
                        preCheck();
                    }
                }
                // A server dialog takes precedence over paying. Payment starts only when there is
                // no dialog and the code is 0.
                if (entityData.getDialog() != null) {
                    showPreCheckDialog(entityData.getDialog(),mParams.isToday());
                } else if (code == 0) {
                    mOrderNo = entity.getData().getOrder_no();
                    if (isCustomDishOrder != 1) {
                        // Normal orders save the take word for later use. They also store null as
                        // the cart entry for this kitchen and day.
                        String take_word = PayManager.getTakeWordReplaceStr(mParams.getSelect_tags(), mParams.getTake_word());
                        if(!StringUtil.isEmpty(take_word)){
                            getSettingsSharedPreferences().lastTalkWord(take_word);
                        }
                        KitchenCartManager.getInstance().putDishMap(mKitchenData.getKitchen_id(),mParams.isToday(),null);
                    }
                    // The amount uses the same formula as initData, so it matches what was first
                    // displayed.
                    mControl.pay(pay_type, entity.getData().getOrder_no(), isCustomDishOrder == 1 ? FloatUtils.floatFormat(mParams.getTp_fee()) : mParams.getTo_pay_fee());
                }
            }
        }
    }

    private void preCheck(){
        mControl.preCheckData(mKitchenData,mParams);
    }

    private void automadePrecheck(){
        mControl.automadePrecheck(getAccountSharedPreferences().uToken(),mParams,mKitchenData.getKitchen_id(),true);
    }

    /**
     * This callback shows the message for every code, including 0. On success without a dialog it
     * updates the shown fee, copies the precheck results into mParams and refreshes the kitchen
     * cart. It does not pay, so the user must tap a method again.
     */
    public void preCheckDataCallBack(){
        PreCheck entity = (PreCheck) mModel.get("preCheckData");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(PayActivity.this);
        } else {
            if (!StringUtil.isEmpty(entity.getMsg())) {
                showToast(entity.getMsg());
            }
            PreCheckData entityData = entity.getData();
            if (entityData != null){
                if(entityData.getRefresh() == 1){
                    EventBus.getDefault().post(new EventEntity("type_dish_refresh",kitchen_id,mParams.isToday()));
                    EventBus.getDefault().post(new EventEntity("type_confirm_order_refresh"));
                }
                if(entityData.getDialog() != null){
                    showPreCheckDialog(entityData.getDialog(),mParams.isToday());
                }else if(code == 0) {
                    to_pay_fee = entityData.getTo_pay_fee();
                    String money = "￥" + to_pay_fee;
                    tvPayMoney.setText(money);
                    ConfirmOrderManager manager = new ConfirmOrderManager(PayActivity.this);
                    manager.preCheckSetParams(mParams, entityData);
                    mManager.preCheckRefreshKitchenCart(entityData.getFood_list(),kitchen_id,mParams.isToday());
                }
            }
        }

    }

    /**
     * This is the custom-dish counterpart of preCheckDataCallBack. Here the dialog is shown only
     * when the code is 0, and the fees are written into mParams directly.
     */
    public void automadePrecheckCallBack() {
        AutomadePreCheck entity = (AutomadePreCheck) mModel.get("automadePrecheck");
        int code = entity.code;
        if (code == 202){
            loginInOtherWay(PayActivity.this);
        } else {
            AutomadePreCheck.preCheckData entityData = entity.data;
            if (entityData != null){
                if (entityData.refresh == 1){
                    EventBus.getDefault().post(new EventEntity("type_dish_refresh",kitchen_id,mParams.isToday()));
                    EventBus.getDefault().post(new EventEntity("type_custom_dish_confirm_order_refresh"));
                }
                if (code == 0){
                    if (entityData.dialog != null){
                        showPreCheckDialog(entityData.dialog,mParams.isToday());
                    }else {
                        to_pay_fee = FloatUtils.floatFormat(entityData.to_pay_fee);
                        String money = "￥" + to_pay_fee;
                        tvPayMoney.setText(money);
                        mParams.setService_fee(FloatUtils.floatFormat(entityData.service_fee));
                        mParams.setTotal_fee(FloatUtils.floatFormat(entityData.total_fee));
                        // tp_fee is stored unformatted. Every reader in this screen formats it
                        // through FloatUtils when it uses it.
                        mParams.setTp_fee(entityData.to_pay_fee);
                        mParams.setDistr_fee(FloatUtils.floatFormat(entityData.distr_fee));
                        mParams.setSend_time(entityData.send_time);
                    }
                }
            }
        }
    }

    /**
     * Only one dialog can be open at a time. isDialogShow is cleared only by the positive button,
     * and the dialog cannot be cancelled, so that button is the only way out.
     */
    public void showPreCheckDialog(final PreCheckDialog dialogData, final boolean isToday) {
        if (!isDialogShow) {
            builder = new AlertDialog.Builder(PayActivity.this);

            builder.setMessage(dialogData.getTop_toast());
            builder.setPositiveButton(dialogData.getBottom_toast(), new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    int action = dialogData.getAction();
                    // Action 1 goes home and asks for a home refresh. Action 2 refreshes dishes,
                    // closes the matching confirm-order screen and finishes this one. Any other
                    // action just dismisses the dialog.
                    if (action == 1) {
                        NavigateManager.gotoHome(PayActivity.this);
                        EventBus.getDefault().post(new EventEntity("type_refresh_home"));
                    } else if (action == 2) {
                        EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id,isToday));
                        if (isCustomDishOrder == 1) {
                            EventBus.getDefault().post(new EventEntity("type_custom_dish_close_confirm_order"));
                        }else {
                            EventBus.getDefault().post(new EventEntity("type_close_confirm_order"));
                        }
                        finish();
                    }
                    dialog.dismiss();
                    isDialogShow = false;
                }
            });
            builder.setCancelable(false);
            if (!(builder instanceof AlertDialog.Builder))
                builder.show();
            else
                VdsAgent.showAlertDialogBuilder(builder);
            isDialogShow = true;
        }
    }

    //点击item 处理订单 参数
    private void addRePayOrder(int pay_type) {
        // For example, pay_type 0 becomes 8 and 1 becomes 4. rePayaddOrderCallBack maps 8 back to
        // 0 and any other value to 1 before calling pay.
        int repayType = pay_type == 0 ? 8 : 4;
        mControl.rePayaddOrder(repayType, mOrderNo);
    }

    public void rePayaddOrderCallBack() {
        BaseEntity entity = (BaseEntity) mModel.get("rePayaddOrder");
        int repay_type = (int) mModel.get("rePayaddOrderType");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(PayActivity.this);
        } else if (code == 0) {
            mControl.pay(repay_type == 8 ? 0 : 1, mOrderNo, to_pay_fee);
        } else {
            showToast(entity.getMsg());
        }
    }

    // 判断是哪一种支付方法 0为支付宝 1为微信
    public void payCallBack() {
        // pay_type 0 starts Alipay and 1 starts WeChat; any other value does nothing. WeChat first
        // records "order" as the pay type in the account preferences.
        Pay entity = (Pay) mModel.get("pay");
        int pay_type = (int) mModel.get("payType");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(PayActivity.this);
        } else if (code == 0 && entity.getData() != null) {
            PayData data = entity.getData();
            if (pay_type == 0) {
                payAli(data.getAli_order_info());
            } else if (pay_type == 1) {
                getAccountSharedPreferences().pay_type("order");
                payWeiXin(data);
            }
        } else {
            showToast(entity.getMsg());
        }
    }

    /**
     * A new order goes to the order detail screen. A repayment simply closes this screen.
     */
    public void payFailCallBack(){
        if (isOrder){
            startOrderDetailActivity();
        }else {
            finish();
        }
    }

    //--------------------------------------------支付宝---------------------------------------------//

    private void payAli(final String ali_order_info) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // string travels back to mHandler in msg.obj.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(ali_order_info, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    class AliPayHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Handles the message on the handler's thread, so aliPayCallBack can show toasts and
            // start activities.
            aliPayCallBack(msg);
            super.handleMessage(msg);
        }
    }

    private void aliPayCallBack(Message msg) {
        // Statuses other than the four listed show no toast. The order detail screen opens in
        // every case.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("支付成功");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToast("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "4000")) {
            showToast("支付失败");
        } else if (TextUtils.equals(resultStatus, "6002")) {
            showToast("网络连接出错");
        }
        //  订单详情界面
        startOrderDetailActivity();

    }

    private void startOrderDetailActivity(){
        // Switches the main screen to the mine tab and closes the order screens of the current
        // flow. It then opens the order detail. In new-order mode the kitchen id and name come
        // from mKitchenData; in repay mode they come from the intent extras.
        EventBus.getDefault().post(new EventEntity("type_show_mine_fragment"));
        if (isCustomDishOrder == 1){
            EventBus.getDefault().post(new EventEntity("type_custom_dish_add_order_ok_close_activity"));
        }else {
            EventBus.getDefault().post(new EventEntity("type_add_order_ok_close_activity"));
        }
        NavigateManager.gotoOrderDetailActivity(PayActivity.this, mOrderNo, String.valueOf(isOrder ? mKitchenData.getKitchen_id() : kitchen_id), isOrder ? mKitchenData.getKitchen_name() : kitchen_name, true);
        finish();
    }
    //---------------------------------------------------微信---------------------------------------------------//

    private void payWeiXin(PayData data){
        // The app id from the server is stored globally before the request is built. The same id
        // is used to create and register the API object.
        GlobalParams.WX_APPID = data.getAppid();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepay_id();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPack();
        req.sign  = data.getSign();
        IWXAPI wxApi;
        wxApi = WXAPIFactory.createWXAPI(mContext, data.getAppid());
        wxApi.registerApp(data.getAppid());
        // sendReq reports only whether the request was handed to WeChat, not whether payment
        // succeeded.
        boolean isSuccess = wxApi.sendReq(req);
        if(isSuccess){
            // The order number and kitchen are stored on WXPayEntryActivity before the order
            // screens are closed. onPause then finishes this screen once WeChat comes to the
            // front.
            isWxSuccess = true;
            WXPayEntryActivity.setOrderNo(mOrderNo);
            WXPayEntryActivity.setKitchen_id(isOrder ? mKitchenData.getKitchen_id() : kitchen_id);
            WXPayEntryActivity.setKitchen_name(isOrder ? mKitchenData.getKitchen_name() : kitchen_name);
            if (isCustomDishOrder == 1){
                EventBus.getDefault().post(new EventEntity("type_custom_dish_add_order_ok_close_activity"));
            }else {
                EventBus.getDefault().post(new EventEntity("type_add_order_ok_close_activity"));
            }
            EventBus.getDefault().post(new EventEntity("type_show_main_fragment"));
        }else {
            showToast("微信支付失败");
            startOrderDetailActivity();
        }
    }

    //---------------------------------------------换菜支付下单---------------------------------------------//

    private void payCustomDishOrder(int pay_type){
        // This mirrors addOrder for custom-dish orders. It sends the user token and kitchen id
        // along with mParams.
        mManager.handlePayType(pay_type,mParams);
        mControl.automadeAddOrder(mParams,getAccountSharedPreferences().uToken(),mKitchenData.getKitchen_id(),pay_type);
    }

    @Override
    protected void onPause() {
        // Set only after a successful WeChat send, so only that case leaves the screen on pause.
        if (isWxSuccess){
            finish();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the dialog builder along with the activity.
        builder = null;
        super.onDestroy();
    }
}
