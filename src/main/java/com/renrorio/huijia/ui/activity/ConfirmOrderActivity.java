/*
 * Runs the order-confirmation screen. It reads the kitchen data and a today/tomorrow flag from the
 * Intent. It then lets the user pick a method (send_type 1 for delivery, 2 for pick-up, 3 for
 * dine-in), an address, an eating time, a coupon, a meal ticket, balance use and a note, and
 * finally places the order. Every choice is written into one shared ConfirmOrderParams and is
 * followed by preCheck(), which hands the params to ConfirmOrderControl. The public callback
 * methods read results from mModel under fixed keys and repaint the sections through
 * ConfirmOrderManager. Choices made on other screens arrive as EventBus events, and code 202 in
 * any response sets needRefresh so that onResume checks again.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.ConfirmOrderControl;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.ConfirmOrderManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.control.manager.PayManager;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.AddOrderData;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.BestAddress;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.ConfirmOrderTime;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.MyTicketItem;
import com.renrorio.huijia.model.PreCheck;
import com.renrorio.huijia.model.PreCheckData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.SelectTimeView;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderControl> {
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.iv_address_angle)
    ImageView ivAddressAngle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_balance_checkbox)
    ImageView ivBalanceCheckbox;
    @Bind(R.id.iv_balance_back)
    ImageView mIvBalanceBack;
    @Bind(R.id.ll_coupon_list)
    LinearLayout llCouponList;
    @Bind(R.id.ll_dish_list)
    LinearLayout llDishList;
    @Bind(R.id.ll_distr_list)
    LinearLayout llDistrList;
    @Bind(R.id.ll_eat_time)
    LinearLayout llEatTime;
    @Bind(R.id.ll_picc)
    LinearLayout llPicc;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_address_content)
    RelativeLayout rlAddressContent;
    @Bind(R.id.rl_address_title)
    RelativeLayout rlAddressTitle;
    @Bind(R.id.rl_balance)
    RelativeLayout rlBalance;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.rl_coupon_list)
    RelativeLayout rlCouponList;
    @Bind(R.id.rl_dish_list)
    RelativeLayout rlDishList;
    @Bind(R.id.rl_distr_list)
    RelativeLayout rlDistrList;
    @Bind(R.id.rl_have_word)
    RelativeLayout rlHaveWord;
    @Bind(R.id.rl_ticket)
    RelativeLayout rlTicket;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.send_time_tip)
    TextView mSendTimeTip;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_address_name)
    TextView tvAddressName;
    @Bind(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @Bind(R.id.tv_address_recommend)
    TextView tvAddressRecommend;
    @Bind(R.id.tv_address_tip)
    TextView tvAddressTip;
    @Bind(R.id.tv_address_title)
    TextView tvAddressTitle;
    @Bind(R.id.tv_address_where)
    TextView tvAddressWhere;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @Bind(R.id.tv_benefit_money)
    TextView tvBenefitMoney;
    @Bind(R.id.tv_coupon_desc)
    TextView tvCouponDesc;
    @Bind(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @Bind(R.id.tv_eat_method)
    TextView tvEatMethod;
    @Bind(R.id.tv_eat_time)
    TextView tvEatTime;
    @Bind(R.id.tv_eat_time_gray)
    TextView tvEatTimeGray;
    @Bind(R.id.tv_eat_time_tip)
    TextView tvEatTimeTip;
    @Bind(R.id.tv_eat_time_title)
    TextView tvEatTimeTitle;
    @Bind(R.id.tv_get)
    TextView tvGet;
    @Bind(R.id.tv_gohome)
    TextView tvGohome;
    @Bind(R.id.tv_have_word)
    TextView tvHaveWord;
    @Bind(R.id.tv_have_word_tip)
    TextView tvHaveWordTip;
    @Bind(R.id.tv_have_word_title)
    TextView tvHaveWordTitle;
    @Bind(R.id.tv_need_pay)
    TextView tvNeedPay;
    @Bind(R.id.tv_need_pay_money)
    TextView tvNeedPayMoney;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_picc)
    TextView tvPicc;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_ticket_desc)
    TextView tvTicketDesc;
    @Bind(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * This is null when the Intent has no kitchenData extra. In that case checkSendMethod skips
     * method selection and goes straight to the pre-check.
     */
    private KitchenDetailDataV3 mKitchenData;
    /**
     * Defaults to true when the extra is absent. It is copied into mParams and later chooses the
     * today or tomorrow prefix for the selected time.
     */
    private boolean isToday;
    /**
     * Passed to preCheckData, then cleared after each call. It is true only for the first
     * pre-check and for the first one after showNoNetStatus resets it.
     */
    private boolean isFirstPreCheck = true;// 判断是否第一次预检查
    /**
     * A single mutable request object shared by every handler, the control, the manager and the
     * navigation calls. In it, send_type 0 is treated as no method chosen and address_id 0 as no
     * address chosen.
     */
    private ConfirmOrderParams mParams;
    private ConfirmOrderManager mManager;
    private SelectTimeView mTimeView;
    /**
     * Set to true just before pre-checks triggered by a refresh event or by an add-order refresh.
     * handlePreCheckData then validates the delivery address and resets the flag.
     */
    private boolean needCheckAddress = false;
    /**
     * Taken from each successful pre-check. A value of 1 makes the coupon row open the coupon
     * list, and any other value leads to buying coupons.
     */
    private int couponUsable;// 选择优惠券的状态
    /**
     * Set on code 202, on a failed order and on a recharge event. It is cleared only when a
     * pre-check returns code 0 without a dialog, so each onResume until then retries.
     */
    private boolean needRefresh = false;// 页面恢复时是否需要刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and bind must run before initData
        // and initView, because both touch the bound views.
        setContentView(R.layout.activity_confirm_order);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        // Registered before any event can be handled and unregistered in onDestroy. This keeps
        // eventBusListener active for the whole life of the activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        isToday = getIntent().getBooleanExtra("isToday", true);
        mKitchenData = (KitchenDetailDataV3) getIntent().getSerializableExtra("kitchenData");
        mTimeView = new SelectTimeView(this);
        mManager = new ConfirmOrderManager(this);
        mParams = new ConfirmOrderParams();
        mParams.setToday(isToday);

        // Content and the bottom pay bar stay hidden while pbLoading shows. Only a successful
        // pre-check makes sv and rlBottom visible again.
        setVisibility(View.GONE, sv, rlBottom, mSendTimeTip);
    }

    private void initView() {
        // When offline, the empty layout is shown, but execution continues and checkSendMethod
        // below still runs.
        if (!CheckNetUtils.checkNet(this)) {// 判断是否有网
            showNoNetStatus();
        }

        checkSendMethod();// 配送方式

        setContentTypeface(tvAddress, tvAddressName, tvAddressPhone, tvAddressRecommend, tvAddressTip, tvAddressTitle,
                tvAddressWhere, tvBalance, tvBalanceTitle, tvBenefitMoney, tvCouponDesc, tvCouponTitle, tvEatMethod,
                tvEatTime, tvEatTimeTip, tvEatTimeTitle, tvGet, tvGohome, tvHaveWord, tvHaveWordTitle, tvNeedPay,
                tvNeedPayMoney, tvPay, tvPicc, tvSend, tvTicketDesc, tvTicketTitle, tvTitle, tvEatTimeGray,
                tvHaveWordTip);
    }

    /**
     * Each kitchen flag equal to 0 disables its method button. Only is_distr == 1 selects a method
     * automatically, namely delivery. Otherwise no button is selected and the address row shows
     * the cannot-deliver text. For example, is_distr 0 with is_door 1 disables tvSend, leaves
     * every button unselected and pre-checks with no send type.
     */
    private void checkSendMethod() {// 检查配送方式，获取最佳地址及送餐地址信息
        if (mKitchenData == null) {
            preCheck();// 预检查
        } else {
            int is_distr = mKitchenData.getIs_distr();
            int is_refectory = mKitchenData.getIs_refectory();
            int is_door = mKitchenData.getIs_door();
            if (is_distr == 0) {// 不可外卖
                mManager.setSendUnable(tvSend);
            }
            if (is_door == 0) {// 不可自取
                mManager.setGetUnable(tvGet);
            }
            if (is_refectory == 0) {// 不可堂食
                mManager.setHomeEatUnable(tvGohome);
            }

            // For delivery, the pre-check is deferred: the best-address request goes out first,
            // and bestAddressCallBack issues the pre-check once the address is known.
            if (is_distr == 1) {// 可外卖（默认配送方式）
                tvSend.setSelected(true);// 外卖模式
                mParams.setSend_type(1);
                tvAddressTitle.setText("送餐地址");
                // 获取最佳地址
                mControl.getBestAddress(mKitchenData.getKitchen_id());
            } else {
                tvAddressTip.setText(getString(R.string.confirm_order_cant_send));
                setVisibility(View.GONE, rlAddressContent, tvAddressRecommend, tvAddressWhere, ivAddressAngle);
                // The arrow is hidden on this path, so the tip's right margin is removed to let it
                // reach the edge. The cast requires the tip's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAddressTip
                        .getLayoutParams();
                layoutParams.rightMargin = 0;
                tvAddressTip.setLayoutParams(layoutParams);

                preCheck();// 预检查
            }
        }
    }

    /**
     * The flag's current value is sent first and then cleared, so only the first call after
     * creation or after showNoNetStatus passes true.
     */
    private void preCheck() {// 预检查
        mControl.preCheckData(mKitchenData, mParams, isFirstPreCheck);
        isFirstPreCheck = false;
    }

    /**
     * If entity is null, nothing happens and no pre-check is issued. For code 0 the address is
     * applied. For any other code except 202, bestAddressFailCallBack runs and issues its own
     * pre-check, after which the preCheck below issues a second one.
     */
    public void bestAddressCallBack() {
        BestAddress entity = (BestAddress) mModel.get("bestAddress");
        if (entity != null) {
            int code = entity.getCode();
            if (code == 202) {// 下线
                needRefresh = true;
                loginInOtherWay(this);
                return;
            } else if (code == 0) {
                setRecommendAddress(entity);// 设置最佳地址
            } else {
                bestAddressFailCallBack();
            }

            preCheck();// 预检查
        }
    }

    /**
     * An address_id of 0 means the server found no best address, so the row falls back to the
     * select prompt. Any other id is stored in mParams together with the full item.
     */
    private void setRecommendAddress(BestAddress entity) {
        AddressDataItem data = entity.getData();
        int address_id = data.getAddress_id();
        // This branch also calls preCheck through bestAddressFailCallBack, in addition to the one
        // the caller issues afterward.
        if (address_id == 0) {// 最佳地址不存在
            bestAddressFailCallBack();
        } else {
            data.setRecommend(true);// 为最佳地址
            mParams.setAddressData(data);
            mParams.setAddress_id(address_id);

            showSendAddressContent(data);// 显示送餐地址信息
        }
    }

    /**
     * Address type 1 shows the company label, type 2 the home label, and any other type hides the
     * label. The recommended badge appears only for items flagged by setRecommendAddress.
     */
    private void showSendAddressContent(AddressDataItem data) {
        tvAddressTip.setVisibility(View.GONE);
        ivAddressAngle.setVisibility(View.VISIBLE);
        rlAddressContent.setVisibility(View.VISIBLE);

        tvAddressRecommend.setVisibility(data.isRecommend() ? View.VISIBLE : View.GONE);
        tvAddress.setText(data.getAddress());
        tvAddressName.setText(data.getName());
        tvAddressWhere.setVisibility(data.getType() == 1 || data.getType() == 2 ? View.VISIBLE : View.GONE);
        tvAddressWhere.setText(data.getType() == 1 ? "公司" : data.getType() == 2 ? "家" : "");
        // The two leading spaces separate the phone number from the name text.
        String phone = "  " + data.getPhone();
        tvAddressPhone.setText(phone);
    }

    /**
     * Resets only the visible address area to the select prompt. mParams keeps whatever address it
     * already held.
     */
    public void bestAddressFailCallBack() {
        setVisibility(View.GONE, rlAddressContent, tvAddressRecommend, tvAddressWhere);
        tvAddressTip.setText("请选择");

        preCheck();// 预检查
    }

    /**
     * Assumes entity is non-null. Code 202 stops everything else, and a non-empty message is
     * toasted whatever the code. When data is present, the policy ids are always stored. A dialog
     * takes precedence over rendering, and only code 0 without a dialog reveals the content and
     * clears needRefresh.
     */
    public void preCheckDataCallBack() {
        PreCheck entity = (PreCheck) mModel.get("preCheckData");
        int code = entity.getCode();

        if (code == 202) {
            needRefresh = true;
            loginInOtherWay(this);
            return;
        }

        if (!StringUtil.isEmpty(entity.getMsg())) {
            showToast(entity.getMsg());
        }

        PreCheckData entityData = entity.getData();
        if (entityData != null) {
            mParams.setPolicy_ids(entityData.getPolicy_ids());

            // Posting type_dish_refresh with the kitchen id and day tells other subscribers to
            // reload the dishes for that kitchen and day.
            if (entityData.getRefresh() == 1) {
                EventBus.getDefault()
                        .post(new EventEntity("type_dish_refresh", mKitchenData.getKitchen_id(), isToday));
            }

            // When the server sends a dialog, the sections are not repainted and the loading state
            // stays as it was.
            if (entityData.getDialog() != null) {
                mManager.showPreCheckDialog(this, entityData.getDialog());
            } else if (code == 0) {
                if (!TextUtils.isEmpty(entityData.send_time_tip)) {
                    mSendTimeTip.setText(entityData.send_time_tip);
                    mSendTimeTip.setVisibility(View.VISIBLE);
                } else {
                    mSendTimeTip.setVisibility(View.GONE);
                }

                needRefresh = false;
                // This is the same object as entityData above. It is fetched again before being
                // handed to handlePreCheckData.
                PreCheckData data = entity.getData();

                pbLoading.setVisibility(View.GONE);
                setVisibility(View.VISIBLE, sv, rlBottom);

                handlePreCheckData(data);
            }
        }
    }

    /**
     * The address validation runs first, so an unusable address is cleared from mParams before
     * preCheckSetParams copies the response into it. After that, each section renderer receives
     * the updated mParams.
     */
    private void handlePreCheckData(PreCheckData data) {
        if (needCheckAddress) {
            preCheckAddress(data);// 修改不可用地址
        }

        // This requires the response to carry a coupon block. A null coupon here throws before any
        // section is rendered.
        couponUsable = data.getCoupon().getCoupon_usable();
        mManager.preCheckSetParams(mParams, data);// 设置参数
        mManager.preCheckEatTime(data.getSend_time(), mParams, tvEatTime, tvEatTimeTip, tvEatTimeGray);// 就餐时间
        mManager.preCheckCoupon(this, data.getCoupon(), mParams, tvCouponDesc);// 优惠券
        mManager.preCheckTicket(this, data.getTicket(), mParams, tvTicketDesc);// 管饭券
        // 余额
        mManager.preCheckBalance(data, mParams, tvBalance, ivBalanceCheckbox, ivBalanceCheckbox, mIvBalanceBack,
                rlBalance);
        getAccountSharedPreferences().pay_orderNo(null);
        mManager.preCheckDishList(this, data.getFood_list(), llDishList, rlDishList, mKitchenData.getKitchen_id(),
                isToday, data.getBox_fee_tip());// 菜品列表
        mManager.preCheckDistrList(this, data.getExtra_fee(), llDistrList, rlDistrList);// 配送费列表
        mManager.preCheckBenefitList(this, data.getOrder_fee_list(), llCouponList, rlCouponList);// 优惠列表
        mManager.preCheckPicc(this, data, llPicc, tvPicc);// PICC信息
        mManager.preCheckMoney(data, tvNeedPayMoney, tvBenefitMoney);// 设置总价以及优惠信息

        // Resetting the flag here means later pre-checks from ordinary selections skip the address
        // validation.
        needCheckAddress = false;
    }

    /**
     * A failed pre-check shows the same offline layout as having no network. That layout also
     * resets isFirstPreCheck for the retry.
     */
    public void preCheckFail() {
        showNoNetStatus();
    }

    /**
     * A server address_id of 0 during delivery means the chosen address can't be used. For
     * example, with address 57 selected and a response of 0, both the id and AddressData are
     * cleared, so a later switch back to delivery shows the select prompt again.
     */
    public void preCheckAddress(PreCheckData entity) {
        if (mParams.getSend_type() == 1 && entity.getAddress_id() == 0) {// 修改不可用地址，还原
            tvAddressTitle.setText("送餐地址");
            mParams.setAddress_id(0);
            mParams.setAddressData(null);
            setVisibility(View.GONE, rlAddressContent, tvAddressWhere, tvAddressRecommend);
            tvAddressTip.setVisibility(View.VISIBLE);
            tvAddressTip.setText("请选择");
            ivAddressAngle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting isFirstPreCheck makes the retry count as a first pre-check. A tap on the empty
     * layout retries only when the network is back, and it reruns checkSendMethod, which asks for
     * the best address again when delivery is possible.
     */
    private void showNoNetStatus() {
        isFirstPreCheck = true;

        emptyLayout.setVisibility(View.VISIBLE);
        setVisibility(View.GONE, sv, rlBottom, pbLoading);
        emptyLayout.setErrorType(1);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!CheckNetUtils.checkNet(ConfirmOrderActivity.this)) {
                    showToast(getString(R.string.s_no_net));
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);

                    checkSendMethod();
                }
            }
        });
    }

    private void initListener() {
        setClickListener(ivBack, tvSend, tvGet, tvGohome, rlAddressTitle, llEatTime, rlHaveWord, rlCoupon, rlTicket,
                ivBalanceCheckbox, tvPay);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The coupon, ticket and pay paths all share the same guard. It requires a method, and for
        // delivery also an address, and then an eating time.
        switch (v.getId()) {
            case R.id.iv_back:// 退出
                // Back uses the same dialog as onBackPressed. It is given the refresh flag, the
                // day, the time picker and the kitchen id.
                mManager.showBackDialog(this, mParams.getRefresh(), isToday, mTimeView, mKitchenData.getKitchen_id());
                break;
            case R.id.tv_send:// 外卖
                onSendClick();
                break;
            case R.id.tv_gohome:
                onGetOrGoHomeClick(false);
                break;
            case R.id.tv_get:
                onGetOrGoHomeClick(true);
                break;
            case R.id.rl_address_title:// 地址管理
                gotoMyAddressActivity();
                break;
            case R.id.ll_eat_time:// 选择就餐时间
                getAndShowTimeList();
                break;
            case R.id.rl_have_word:// 我有话说
                NavigateManager.gotoTakeWordActivity(this, mParams);
                break;
            case R.id.rl_coupon: {// 优惠券
                // Delivery with no address, or no method at all, produces the choose-method toast.
                // Pick-up or dine-in passes this check without an address.
                if ((mParams.getSend_type() == 1 && mParams.getAddress_id() == 0)// 选择配送地址
                        || mParams.getSend_type() == 0) {// 选择就餐方式
                    showToast(getString(R.string.s_confirm_order_no_eat_method));
                    return;
                }
                if (StringUtils.isEmpty(mParams.getSend_time())) {// 选择就餐时间
                    showToast(getString(R.string.s_confirm_order_no_eat_time));
                    return;
                }

                // Only when the last pre-check reported usable coupons does the list open.
                // Otherwise a logged-out user goes to login and a logged-in user goes to buy
                // coupons.
                if (couponUsable == 1) {// 有优惠券可用
                    NavigateManager.gotoCouponTicketListActivity(this, 2, mKitchenData, mParams);
                } else {// 买券
                    if (!isLogin()) {
                        NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
                    } else {
                        NavigateManager.gotoBuyCouponsActivity(this, ConfirmOrderActivity.class.getSimpleName());
                    }
                }
                break;
            }
            case R.id.rl_ticket:// 管饭券
                if ((mParams.getSend_type() == 1 && mParams.getAddress_id() == 0)// 选择配送地址
                        || mParams.getSend_type() == 0) {// 选择就餐方式
                    showToast(getString(R.string.s_confirm_order_no_eat_method));
                    return;
                }
                if (StringUtils.isEmpty(mParams.getSend_time())) {// 选择就餐时间
                    showToast(getString(R.string.s_confirm_order_no_eat_time));
                    return;
                }

                NavigateManager.gotoCouponTicketListActivity(this, 3, mKitchenData, mParams);
                break;
            case R.id.iv_balance_checkbox:// 是否使用余额
                handleUseBalance();
                break;
            case R.id.tv_pay:// 支付
                handlePay();
                break;
        }
    }

    /**
     * Pick-up and dine-in need no address before the time list is fetched. Delivery needs a
     * non-zero address_id.
     */
    private void getAndShowTimeList() {
        if (mParams.getSend_type() == 0) {// 选择就餐方式
            showToast("请先选择就餐方式");
        } else if (mParams.getSend_type() == 1 && mParams.getAddress_id() == 0) {// 选择就餐地址
            showToast("请先选择就餐地址");
        } else {// 获取就餐时间列表
            mControl.getTimeList(isToday, mParams, mKitchenData);
        }
    }

    /**
     * Only delivery opens the address chooser. For pick-up or dine-in the address row shows the
     * kitchen's own address, and tapping it does nothing.
     */
    private void gotoMyAddressActivity() {// 去我的地址列表页或者选择地址
        if (mParams.getSend_type() == 1) {
            NavigateManager.gotoMyAddressActivity(this, true, mParams.getAddress_id(), mKitchenData.getKitchen_id());
        }
    }

    /**
     * Returns early when delivery is already selected, so a repeated tap sends no new pre-check.
     * Any address chosen earlier stays in mParams while the user switches to pick-up or dine-in
     * and back, so switching back restores it.
     */
    private void onSendClick() {
        if (mKitchenData.getIs_distr() == 0) {// 不支持外卖
            showToast("家厨不支持配送");
            return;
        } else if (mParams.getSend_type() == 1) {// 当前已经为外卖
            return;
        }

        initSendSelected();// 初始化选择状态
        tvSend.setSelected(true);
        mParams.setSend_type(1);
        tvAddressTitle.setText("送餐地址");
        AddressDataItem data = mParams.getAddressData();
        if (data == null) {// 选择一次外卖选项之前是否有选择过地址
            mParams.setAddress_id(0);
            setVisibility(View.GONE, rlAddressContent, tvAddressWhere, tvAddressRecommend);
            tvAddressTip.setVisibility(View.VISIBLE);
            tvAddressTip.setText("请选择");
            ivAddressAngle.setVisibility(View.VISIBLE);

            preCheck();// 预检查
        } else {
            showSendAddressContent(data);

            preCheck();// 预检查
        }
    }

    /**
     * isGet true means pick-up (send_type 2), and false means dine-in (send_type 3). Both show the
     * kitchen's cook name, address and phone. Tapping the method that is already active returns
     * before any pre-check.
     */
    private void onGetOrGoHomeClick(boolean isGet) {
        if ((isGet && mKitchenData.getIs_door() == 0)// 不能自取
                || (!isGet && mKitchenData.getIs_refectory() == 0)) {// 不能堂食
            showToast(isGet ? "家厨不支持自取" : "家厨不支持堂食");
            return;
        } else if ((mParams.getSend_type() == 2 && isGet)// 当前已为自取
                || (mParams.getSend_type() == 3 && !isGet)) {// 当前已为堂食
            return;
        }

        initSendSelected();
        if (isGet) {
            tvGet.setSelected(true);
        } else {
            tvGohome.setSelected(true);
        }
        setVisibility(View.GONE, tvAddressRecommend, tvAddressTip, tvAddressWhere, ivAddressAngle);
        // The address id and data in mParams are left as they were. onSendClick relies on them
        // when the user switches back to delivery.
        mParams.setSend_type(isGet ? 2 : 3);
        tvAddressTitle.setText(isGet ? "取餐地址" : "就餐地址");
        rlAddressContent.setVisibility(View.VISIBLE);
        tvAddressName.setText(mKitchenData.getCook_name());
        tvAddress.setText(mKitchenData.getAddress());
        String phone = "  " + mKitchenData.getPhone();
        tvAddressPhone.setText(phone);

        preCheck();// 预检查
    }

    /**
     * Clears all three buttons so that, once the caller selects one, exactly one is selected.
     */
    private void initSendSelected() {
        tvSend.setSelected(false);
        tvGet.setSelected(false);
        tvGohome.setSelected(false);
    }

    /**
     * Assumes entity is non-null. Only code 0 fills and shows the picker. A chosen time arrives
     * later as the type_confirm_order_select_time event.
     */
    public void getTimeListCallBack() {
        ConfirmOrderTime entity = (ConfirmOrderTime) mModel.get("getTimeList");
        int code = entity.getCode();
        if (code == 202) {
            needRefresh = true;
            loginInOtherWay(this);
        } else if (code != 0) {
            showToast(entity.getMsg());
        } else {
            mTimeView.setTimeData(entity, isToday);
            mTimeView.show();
        }
    }

    /**
     * Runs on the main thread, so the handlers update views directly. Event types not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_confirm_order_select_address":// 选择地址
                handleSelectAddress(event);
                break;
            case "type_confirm_order_select_time":// 选择时间
                handleSelectTime(event);
                break;
            case "type_confirm_order_take_word":// 更新我有话说
                handleTakeWord(event);
                break;
            case "type_confirm_order_select_coupon":// 选择优惠券
                handleSelectCoupon(event);
                break;
            case "type_confirm_order_select_ticket":// 选择管饭券
                handleSelectTicket(event);
                break;
            case "type_confirm_order_not_select_coupon":// 暂不使用优惠券
                handleNoUseCoupon();
                break;
            case "type_confirm_order_not_select_ticket":// 暂不使用管饭券
                handleNoUseTicket();
                break;
            case "type_add_order_ok_close_activity":// 下单成功后
                finish();
                break;
            case "type_confirm_order_refresh":// 重新计算
                // Set before preCheck so that the response also validates the delivery address.
                needCheckAddress = true;

                preCheck();// 预检查
                break;
            case "type_close_confirm_order":
                finish();
                break;
            case "type_charge_confirm_order_refresh":// 充值后更新
                // Only sets the flag here; the pre-check runs on the next onResume.
                needRefresh = true;
                break;
        }
    }

    /**
     * The event object must be an AddressDataItem. Marking it as not recommended hides the badge
     * even when it is the same address the server suggested.
     */
    private void handleSelectAddress(EventEntity event) {// 选择地址
        AddressDataItem entity = (AddressDataItem) event.getObj();
        entity.setRecommend(false);
        mParams.setAddressData(entity);
        mParams.setAddress_id(entity.getAddress_id());

        showSendAddressContent(entity);

        preCheck();// 预检查
    }

    /**
     * The event's str holds the time and str2 holds its title. For example, 12:00 on a today order
     * is shown as 今日 12:00, and an empty title hides the tip.
     */
    private void handleSelectTime(EventEntity event) {// 选择时间
        String send_time = event.getStr();
        String title = event.getStr2();
        mParams.setSend_time(send_time);
        mParams.setSend_title(title);

        send_time = (isToday ? "今日 " : "明日 ") + send_time;
        tvEatTime.setText(send_time);
        tvEatTimeTip.setVisibility(StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvEatTimeTip.setText(StringUtil.isEmpty(title) ? "" : title);

        preCheck();// 预检查
    }

    /**
     * The event's obj is the list of tags and str is the free text. When both are empty, the
     * placeholder tip is shown instead of the text. No pre-check runs for this change.
     */
    private void handleTakeWord(EventEntity event) {// 更新我有话说
        List<String> select_tags = (List<String>) event.getObj();
        String take_word = event.getStr();

        mParams.setSelect_tags(select_tags);
        mParams.setTake_word(take_word);

        if (StringUtil.isEmpty(take_word)
                && (select_tags == null || (select_tags != null && select_tags.size() <= 0))) {
            tvHaveWord.setVisibility(View.GONE);
            tvHaveWordTip.setVisibility(View.VISIBLE);
        } else {
            tvHaveWordTip.setVisibility(View.GONE);
            tvHaveWord.setVisibility(View.VISIBLE);
            tvHaveWord.setText(PayManager.getTakeWord(select_tags, take_word));
        }
    }

    /**
     * Only the coupon id is kept. The pre-check response then repaints the coupon description and
     * the totals.
     */
    private void handleSelectCoupon(EventEntity event) {// 更新选择的优惠券
        Coupon entity = (Coupon) event.getObj();
        mParams.setCoupon_id(entity.getCoupon_id());

        preCheck();
    }

    private void handleSelectTicket(EventEntity event) {// 更新选择的管饭券
        MyTicketItem entity = (MyTicketItem) event.getObj();
        mParams.setTicket_id(entity.getId());

        preCheck();// 预检查
    }

    /**
     * A coupon_id of 0 means no coupon. The description is emptied and greyed before the pre-check
     * recomputes the totals.
     */
    private void handleNoUseCoupon() {// 不使用优惠券
        tvCouponDesc.setTextColor(ContextCompat.getColor(this, R.color.c_text_grey));
        tvCouponDesc.setVisibility(View.VISIBLE);
        tvCouponDesc.setText("");
        mParams.setCoupon_id(0);

        preCheck();// 预检查
    }

    private void handleNoUseTicket() {// 暂不使用管饭券
        tvTicketDesc.setTextColor(ContextCompat.getColor(this, R.color.c_text_grey));
        tvTicketDesc.setVisibility(View.VISIBLE);
        tvTicketDesc.setText("");
        mParams.setTicket_id(0);

        preCheck();// 预检查
    }

    /**
     * Flips between 0 and 1 and mirrors the value on the checkbox. For example, 0 becomes 1 with
     * the box selected, and 1 becomes 0 with the box cleared. The pre-check then recomputes the
     * amount due.
     */
    private void handleUseBalance() {// 设置余额支付选项，是否进行支付
        ivBalanceCheckbox.setSelected(mParams.getIs_use_balance() == 1 ? false : true);
        mParams.setIs_use_balance(mParams.getIs_use_balance() == 1 ? 0 : 1);

        preCheck();// 预检查
    }

    /**
     * The network check comes first, then the method, address and time guards. Float.valueOf
     * parses to_pay_fee as text, and a non-numeric value throws a NumberFormatException.
     */
    private void handlePay() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }

        if ((mParams.getSend_type() == 1 && mParams.getAddress_id() == 0)// 选择配送地址
                || mParams.getSend_type() == 0) {// 选择就餐方式
            showToast(getString(R.string.s_confirm_order_no_eat_method));
            return;
        }

        if (StringUtils.isEmpty(mParams.getSend_time())) {// 选择就餐时间
            showToast(getString(R.string.s_confirm_order_no_eat_time));
            return;
        }

        // A zero or negative amount due places the order at once. A positive amount opens the pay
        // screen, but only while the cart map for this kitchen and day still exists.
        if (Float.valueOf(mParams.getTo_pay_fee()) <= 0) {// 当实付金额 <= 0 时，不需要进行选择，直接点击支付即可
            payOrder();
        } else {
            Map<Integer, Dish> dishMap = KitchenCartManager.getInstance().getDishMap(mKitchenData.getKitchen_id(),
                    mParams.isToday());
            if (dishMap == null) {
                showToast("正在支付中，请稍候");
            } else {
                NavigateManager.gotoPayActivity(this, mParams, mKitchenData);
            }
        }
    }

    /**
     * This covers the no-payment case. With balance in use and a coupon or ticket (for example,
     * coupon 12), pay_type becomes 3. With balance alone it becomes 1, and without balance it
     * becomes 2.
     */
    private void payOrder() {// 实付金额 <= 0 时
        if (mParams.getIs_use_balance() == 1) {// 使用了余额抵充
            mParams.setPay_type(mParams.getCoupon_id() != 0 || mParams.getTicket_id() != 0 ? 3 : 1);
        } else {
            mParams.setPay_type(2);
        }

        mControl.addOrder(mParams, mKitchenData);// 下单
    }

    /**
     * Assumes entity is non-null. Any failure with a message sets needRefresh. A refresh value of
     * 1 triggers a re-check with address validation and a dish refresh, and a dialog comes next in
     * priority. Only code 0 without either counts as success.
     */
    public void addOrderCallBack() {
        AddOrder entity = (AddOrder) mModel.get("addOrder");
        int code = entity.getCode();
        if (code == 202) {
            needRefresh = true;
            loginInOtherWay(this);
            return;
        }

        if (code != 0 && !StringUtil.isEmpty(entity.getMsg())) {
            needRefresh = true;// 下单失败时刷新
            showToast(entity.getMsg());
        }

        AddOrderData entityData = entity.getData();
        if (entityData != null) {
            if (entityData.getRefresh() == 1) {// 界面需要刷新
                needCheckAddress = true;

                preCheck();// 预检查
                EventBus.getDefault().post(
                        new EventEntity("type_dish_refresh", mKitchenData.getKitchen_id(), isToday));
            } else if (entityData.getDialog() != null) {
                mManager.showPreCheckDialog(this, entityData.getDialog());
            } else if (code == 0) {
                // This activity is itself subscribed to type_add_order_ok_close_activity, so
                // posting it also finishes this screen.
                EventBus.getDefault().post(new EventEntity("type_add_order_ok_close_activity"));
                EventBus.getDefault().post(new EventEntity("type_show_mine_fragment"));// 显示我的页面

                // Storing null clears the saved cart for this kitchen and day after the order is
                // placed.
                KitchenCartManager.getInstance().putDishMap(mKitchenData.getKitchen_id(), isToday, null);
                // Only a non-empty note is saved as the last note.
                String take_word = PayManager.getTakeWordReplaceStr(mParams.getSelect_tags(), mParams.getTake_word());
                if (!StringUtil.isEmpty(take_word)) {
                    getSettingsSharedPreferences().lastTalkWord(take_word);
                }

                NavigateManager.gotoOrderDetailActivity(this, entity.getData().getOrder_no(),
                        String.valueOf(mKitchenData.getKitchen_id()), mKitchenData.getKitchen_name(), true);
            }
        }
    }

    /**
     * The pre-check is issued before super.onResume. needRefresh stays set until a successful
     * response, so every resume retries until one arrives.
     */
    @Override
    protected void onResume() {
        if (needRefresh) {
            preCheck();// 预检查
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish here. What follows
        // depends on showBackDialog.
        mManager.showBackDialog(this, mParams.getRefresh(), isToday, mTimeView, mKitchenData.getKitchen_id());
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
