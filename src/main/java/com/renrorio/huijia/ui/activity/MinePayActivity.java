/*
 * Shows the amount to pay and a list of payment methods, then creates an order and hands it to
 * Alipay or WeChat for payment. The method list is requested from mControl, and
 * getPaymentListCallBack renders it into rows through initPayMethod. Tapping a row either creates
 * an order through chargeAddorder or, when an order number is already held, goes straight to
 * chargeOrderToPay; the callbacks read each outcome from mModel by string key. The order number is
 * kept in account preferences, so a later visit reuses it. The Alipay call runs on a background
 * thread and reports back through AliPayHandler, and each exit in this class calls setResult
 * before finish, so the caller gets result code 100 with clsType.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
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
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.PayControl;
import com.renrorio.huijia.control.manager.PayManager;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.AddOrderData;
import com.renrorio.huijia.model.Pay;
import com.renrorio.huijia.model.PayData;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PayMethodData;
import com.renrorio.huijia.model.PayMethodItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mControl and mModel come from BaseActivity, and the public callbacks below take no arguments and
 * read their data from mModel by key.
 */
public class MinePayActivity extends BaseActivity<PayControl> {

    /** 支付宝 */
    private static final int ALIPAY = 0;
    /** 微信 */
    private static final int WEIXIN = 1;
    /** 支付成功 */
    private final static String SUCCESS = "success";
    /** 支付错误 */
    private final static String ERROR = "error";
    /** 等待付款 */
    private final static String NONE = "none";

    /**
     * ButterKnife.bind in onCreate fills these through MinePayActivity$$ViewBinder, so they are
     * null until that call has run.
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

    /**
     * Once set, this order number is used for every later payment attempt, so tapping another
     * method pays the same order instead of creating a new one.
     */
    private String mOrderNo;
    private PayManager mManager;
    /**
     * Both come from intent extras. goodsType "B" sends back navigation to the balance screen, and
     * any other value sends it to the coupon screen.
     */
    private String goodsId, goodsType;
    /**
     * to_pay_fee is the text form of the float extra and is sent as the fee when an order is
     * added.
     */
    private String balance, to_pay_fee;
    private UMShareAPI mUMShareAPI;
    private boolean isWxSuccess = false;
    /**
     * Starts false, so the onResume that follows onCreate does not repeat the list request that
     * initData already made. It turns true in onStop, so coming back to this screen from another
     * one fetches the payment list again.
     */
    private boolean isNeedUpdateStatus = false;
    /**
     * Set once a payment method is tapped; from then on, leaving through the back icon or the back
     * key opens the balance or coupon screen first.
     */
    private boolean needCheckBackBtn;//是否需要判断点击back按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white),true);
        // Must come before initView and initData, because both use the bound text views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so eventBusListener only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);//注册EventBus
        mUMShareAPI = UMShareAPI.get(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the method list after the user returns, for example from a payment app, instead
        // of keeping the rows built earlier.
        if (isNeedUpdateStatus) mControl.getPaymentList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isNeedUpdateStatus = true;
    }

    private void initView() {
        // Replaces the default " " of clsType; if the extra is missing, the field becomes null and
        // setResult returns null.
        clsType =  getIntent().getStringExtra("clsType");
        setContentTypeface(tvNeedPay, tvPayMoney, tvTitle);
        SetTypefaceUtils.setFakeBoldText(tvPayMoney);
        // Resets the stored pay state each time the screen opens. chargeOrderToPayCallBack later
        // sets it to ERROR, and the Alipay success branch sets it to SUCCESS.
        getAccountSharedPreferences().pay_state(NONE);
        if (!TextUtils.isEmpty(getAccountSharedPreferences().pay_orderNo())) {//将以前的orderNo给mOrderNo
            mOrderNo = getAccountSharedPreferences().pay_orderNo();
        }
    }

    private void initData() {
        mManager = new PayManager(this);
        goodsId = getIntent().getStringExtra("goods_id");
        goodsType = getIntent().getStringExtra("goods_type");
        // For example, an extra of 12.5f gives "12.5" and a missing extra gives "0.0"; the label
        // then reads "¥ 12.5".
        to_pay_fee = String.valueOf(getIntent().getFloatExtra("to_pay_fee", 0.00f));
        balance = getIntent().getStringExtra("balance");
        String money = "¥ " + to_pay_fee;
        tvPayMoney.setText(money);
        isNeedUpdateStatus = false;
        // The reply is handled in getPaymentListCallBack.
        mControl.getPaymentList();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Before any method has been tapped, the back icon only sets the result and closes
                // the screen.
                if (needCheckBackBtn) {
                    if (goodsType.equals("B")) {
                        NavigateManager.gotoUserBalanceActivity(MinePayActivity.this, MinePayActivity.class.getSimpleName());
                    } else {
                        NavigateManager.gotoBuyCouponsActivity(MinePayActivity.this, MinePayActivity.class.getSimpleName());
                    }
                }
                setResult();
                finish();
            }
        });
    }

    /**
     * 支付列表回调，返回支付列表
     */
    public void getPaymentListCallBack() {
        // Code 202 goes to loginInOtherWay. Rows are built only for code 0 with a non-empty list;
        // every other case, including code 0 with an empty list, shows the server message.
        PayMethod entity = (PayMethod) mModel.get("getPaymentList");
        int code = entity.getCode();
        PayMethodData data = entity.getData();
        if (code == 202) {
            loginInOtherWay(this);
        } else if (code == 0 && data != null && data.getList() != null && data.getList().size() > 0) {
            List<PayMethodItem> list = data.getList();
            initPayMethod(list);
        } else {
            showToast(entity.getMsg());
        }
    }

    /**
     * 初始化支付列表
     */
    private void initPayMethod(List<PayMethodItem> list) {
        // Clears the old rows first, so a reload triggered from onResume replaces the list instead
        // of adding the same methods twice.
        llContainer.removeAllViews();
        for (final PayMethodItem item : list) {
            View view = LayoutInflater.from(MinePayActivity.this).inflate(R.layout.item_pay, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvRecommend = (TextView) view.findViewById(R.id.tv_recommend);
            // Captured as final for the click listener below. Type ALIPAY gets the Alipay icon,
            // and any other value gets the WeChat icon.
            final int pay_type = item.getPay_type();
            tvName.setText(item.getDescription());
            iv.setImageResource(pay_type == ALIPAY ? R.drawable.icon_zhifubao_logo : R.drawable.icon_weixin_logo);
            // Shows the recommend badge only when is_recommend equals 1.
            tvRecommend.setVisibility(item.getIs_recommend() == 1 ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Set before the request, so back navigation changes even if the order or
                    // payment call later fails.
                    needCheckBackBtn = true;
                    //增加订单
                    if (TextUtils.isEmpty(mOrderNo)) {
                        // With no stored order number, an order is created first, and
                        // chargeAddorderCallBack then pays it with this same pay_type.
                        addOrder(pay_type);
                    } else {
                        //调用支付接口
                        mControl.chargeOrderToPay(mOrderNo, pay_type);
                    }
                }
            });
            llContainer.addView(view);
        }
    }

    /**
     * 增加订单，参数是支付方式
     */
    private void addOrder(int pay_type) {
        // The chosen pay_type goes with the request; chargeAddorderCallBack reads it back from
        // mModel under "addOrderPayType" to start the payment.
        mControl.chargeAddorder(goodsId, to_pay_fee, goodsType, pay_type);
    }

    /**
     * 增加订单回调，返回支付方式
     */
    public void chargeAddorderCallBack() {
        // Code 202 goes to login, and a non-zero code with a message shows that message. A
        // non-zero code without a message, or code 0 with null data, does nothing.
        AddOrder entity = (AddOrder) mModel.get("chargeAddorder");
        int pay_type = (int) mModel.get("addOrderPayType");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(this);
        } else if (code != 0 && !StringUtil.isEmpty(entity.getMsg())) {
            showToast(entity.getMsg());
        } else if (code == 0) {
            AddOrderData entityData = entity.getData();
            if (entityData != null) {
                mOrderNo = entity.getData().getOrder_no();
                // Saved so the order is reused by the next tap and by the next time this screen
                // opens; initView reads it back.
                getAccountSharedPreferences().pay_orderNo(mOrderNo);
                mControl.chargeOrderToPay(mOrderNo, pay_type);
            }
        }
    }

    /**
     * 调用支付失败回调
     */
    public void chargeOrderpayFailCallBack() {

    }

    /**
     * 调用支付回调，获取支付信息
     */
    public void chargeOrderToPayCallBack() {
        Pay entity = (Pay) mModel.get("pay");
        int pay_type = (int) mModel.get("payType");
        int code = entity.getCode();
        // Set before the code is checked; in this class only the Alipay success branch later
        // changes it to SUCCESS.
        getAccountSharedPreferences().pay_state(ERROR);
        if (code == 202) {
            loginInOtherWay(this);
        } else if (code != 0 && !StringUtil.isEmpty(entity.getMsg())) {
            showToast(entity.getMsg());
        } else if (code == 0 && entity.getData() != null) {
            PayData data = entity.getData();
            // Alipay needs only the alipay_info string. WeChat first checks through UMShareAPI
            // that the app is installed, and shows a prompt instead when it is not.
            if (pay_type == ALIPAY) {
                payAli(data.getAlipay_info());
            } else if (pay_type == WEIXIN) {
                if (!mUMShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastTip.show("请安装微信");
                } else {
                    payWeiXin(data);
                }
            }
        }
    }

    /* 支付宝相关  */
    private AliPayHandler mHandler = new AliPayHandler();//用于支付宝支付的Handler

    /**
     * 调用支付宝支付
     */
    private void payAli(final String ali_order_info) {
        // This runnable runs on payThread, so the result is passed back through mHandler instead
        // of touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MinePayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(ali_order_info, true);
                // msg.obj carries the raw result string, which PayResult parses in aliPayCallBack.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝回调，获取支付信息
     */
    private void aliPayCallBack(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("支付成功");
            getAccountSharedPreferences().pay_state(SUCCESS);
            // A stored pay_type of "mine" also opens the balance screen before closing.
            if (getAccountSharedPreferences().pay_type().equals("mine")) {
                NavigateManager.gotoUserBalanceActivity(this, MinePayActivity.class.getSimpleName());
            }
            setResult();
            finish();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToast("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "4000")) {
            showToast("支付失败");
            getAccountSharedPreferences().pay_state(ERROR);
            if (getAccountSharedPreferences().pay_type().equals("mine")) {
                NavigateManager.gotoUserBalanceActivity(this, MinePayActivity.class.getSimpleName());
            }
            setResult();
            finish();
        } else if (TextUtils.equals(resultStatus, "6002")) {
            showToast("网络连接出错");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            showToast("支付取消");
            getAccountSharedPreferences().pay_state(ERROR);
            if (getAccountSharedPreferences().pay_type().equals("mine")) {
                NavigateManager.gotoUserBalanceActivity(this, MinePayActivity.class.getSimpleName());
            }
            setResult();
            finish();
        }

        setResult();
        finish();
    }

    class AliPayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message on this handler goes to aliPayCallBack; in this class only payAli
            // sends to it.
            aliPayCallBack(msg);
            super.handleMessage(msg);
        }
    }

    /**
     * 调用微信支付
     */
    private void payWeiXin(PayData data) {
        // Stores the app id in GlobalParams before the request is sent.
        GlobalParams.WX_APPID = data.getAppid();
        // Each PayReq field is copied one for one from the server's PayData, and the sign must
        // match those values.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepay_id();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getpKg();
        req.sign = data.getPaySign();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, data.getAppid());
        wxApi.registerApp(data.getAppid());
        // sendReq returning true means the request was handed to WeChat, not that payment has
        // finished; the screen closes then. When it returns false, the screen stays open with no
        // message.
        boolean isSuccess = wxApi.sendReq(req);
        if (isSuccess) {
            isWxSuccess = true;
            setResult();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解注册EventBus
    }

    /**
     * 处理接收到的Event事件的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event){
        switch (event.getType()){
            // Only this exact type string closes the screen; any other event type is ignored.
            case "type_finish_minepayactvity":
                setResult();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the back icon in initListener.
        if (needCheckBackBtn) {
            if (goodsType.equals("B")) {
                NavigateManager.gotoUserBalanceActivity(this, MinePayActivity.class.getSimpleName());
            } else {
                NavigateManager.gotoBuyCouponsActivity(this, MinePayActivity.class.getSimpleName());
            }
        }
        setResult();
        finish();
    }

    private String clsType = " ";
    public void setResult(){
        Intent intent=new Intent();

        intent.putExtra("clsType",clsType);
        // Result code 100 carries clsType back to the calling screen.
        setResult(100,intent);
    }
}
