/*
 * Lets the user pick a coupon package, pay for it and see the outcome. onCreate binds views and
 * builds the list adapter. It asks mControl for the package list and, when account preferences
 * hold an order number, for that order's status; the two callbacks read those results from mModel.
 * Pay saves the chosen package in preferences and starts MinePayActivity with request code 12, and
 * coming back from it re-queries the order. showPayStateDialog turns a status into a failure or
 * success dialog, whose buttons retry, cancel, post EventBus refreshes or navigate away.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.kf5.sdk.ticket.widgets.NoScrollListView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.BuyCouponsAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.model.Coupons;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.V3DialogView;
import com.renrorio.huijia.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCouponsActivity extends BaseActivity<SingleControl> implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.listView)
    NoScrollListView mListView;
    @Bind(R.id.xy)
    HJTextView mXy;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.tv_need_pay)
    TextView mNeedPay;
    @Bind(R.id.tv_pay)
    TextView mPay;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Coupons.DataBean.ListBean> mList = new ArrayList<>();
    private BuyCouponsAdapter mAdapter;
    /**
     * Stays null until a package list loads or a row is tapped; the pay button and the retry
     * button both refuse to continue while it is null.
     */
    private Coupons.DataBean.ListBean selectChargeBean;

    private V3DialogView mDialogView;
    private boolean isBackFlag;
    /**
     * Overwritten in initView with the caller's "clsType" extra, which may be null, so every
     * comparison checks it with TextUtils.isEmpty first.
     */
    private String clsType = " ";
    /**
     * When true, the next package list reselects the package whose id was saved at the last
     * payment, instead of keeping the first row.
     */
    private boolean isReCheck;
    /**
     * Index into mList whose special_price is shown as the amount to pay.
     */
    private int selectorPosition = 0;


    /**
     * These match the strings read from pay_state(), so they decide which dialog appears when the
     * state comes from preferences.
     */
    private final static String SUCCESS = "success";
    private final static String ERROR = "error";
    private final static String COUPONS = "coupons";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coupons);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
        // initView runs first so the adapter exists before the package list result can refill it.
        initDate();
    }

    private void initView() {
        mDialogView = new V3DialogView(this);
        clsType = getIntent().getStringExtra("clsType");
        mTvTitle.setText("优惠券包");
        setSongTiTypeface(titleText);
        mXy.setText(Html.fromHtml("点击支付，表示您已阅读并同意 <font><b>券包购买协议</b></font>"));
        mBack.setOnClickListener(this);
        mXy.setOnClickListener(this);
        mPay.setOnClickListener(this);

        mAdapter = new BuyCouponsAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the adapter's selection mark to the tapped row, then keeps the index and
                // bean in step so the price label and pay button use the same package.
                mAdapter.changeState(position);
                selectorPosition = position;
                selectChargeBean = mList.get(position);
                getAccountSharedPreferences().pay_orderNo();
                mNeedPay.setText(Html.fromHtml("还需支付：<font color=\"#EE5A52\">" + FloatUtils.floatFormat2(mList.get(position).special_price) + "元</font>"));
            }
        });

        // A stored order number means an earlier payment's outcome is not yet known, so its status
        // is fetched. getChargeOrderCallBack later reads the result under the key
        // "getChargeOrder".
        String pay_orderNo = getAccountSharedPreferences().pay_orderNo();
        if (!TextUtils.isEmpty(pay_orderNo)) {
            // Only callers from the payment flow or the main screen turn on reselection of the
            // last bought package.
            if (!TextUtils.isEmpty(clsType) && (clsType.equals(WXPayEntryActivity.class.getSimpleName()) || clsType.equals(MinePayActivity.class.getSimpleName()) || clsType.equals(MainActivity.class.getSimpleName()))) {
                isReCheck = true;
            }
            mControl.getChargeOrder(pay_orderNo);
        }
    }

    private void initDate() {
        // When offline, only a toast is shown and the list stays empty, with no retry.
        if (!CheckNetUtils.checkNet(this)) {
            // 网络异常，请稍后
            ToastTip.show("网络异常，请稍后");
        } else {
            //getNetDate
            mControl.getPackageList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.xy:
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("url", "file:///android_asset/券包购买协议.html");
                intent.putExtra("titleStr", "券包购买协议");
                startActivity(intent);
                break;
            case R.id.tv_pay:
                //进入支付界面
                if (selectChargeBean != null) {
                    // The package type and id go into preferences so that the return path and the
                    // reselection in getPackageListCallBack can find them after payment.
                    getAccountSharedPreferences().pay_type(COUPONS);
                    getAccountSharedPreferences().payGoodsIdC(selectChargeBean.id);
                    Intent intent1 = new Intent(this, MinePayActivity.class);
                    intent1.putExtra("goods_id", String.valueOf(selectChargeBean.id));
                    intent1.putExtra("goods_type", "C");
                    intent1.putExtra("to_pay_fee", selectChargeBean.special_price);
                    intent1.putExtra("clsType", clsType);
                    // Request code 12 is what onActivityResult checks to start the order-status
                    // query.
                    startActivityForResult(intent1, 12);
                } else {
                    ToastTip.show("请选择充值券包");
                }
                break;
            default:
                break;
        }
    }

    public void getPackageListCallBack() {
        Coupons entity = (Coupons) mModel.get("getPackageList");
        if (entity == null) return;
        // Code 202 sends the user to the login-elsewhere handling. Any other non-zero code, or an
        // empty list, leaves the current list and selection unchanged.
        if (entity.code == 202) {
            loginInOtherWay(this);
            return;
        }
        if (entity.code != 0) return;

        if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
            mList.clear();
            // The first package is the default choice. It is marked selected before the list is
            // shown, and the selection fields point at it.
            entity.data.list.get(0).isSeleted = true;
            List<Coupons.DataBean.ListBean> listB = entity.data.list;
            selectChargeBean = listB.get(0);
            selectorPosition = 0;
            mList.addAll(entity.data.list);
            mAdapter.notifyDataSetChanged();
            // 重新选中上次支付的券包
            if (isReCheck && getAccountSharedPreferences().payGoodsIdC() != 0) {
                for (int i = 0; i < listB.size(); i++) {
                    if (listB.get(i).id == getAccountSharedPreferences().payGoodsIdC()) {
                        selectorPosition = i;
                        selectChargeBean = listB.get(i);
                        mAdapter.changeState(i);
                        break;
                    }
                }
            }
            // Runs after any reselection, so the amount shown belongs to the package that ends up
            // selected.
            mNeedPay.setText(Html.fromHtml("还需支付：<font color=\"#EE5A52\">" + FloatUtils.floatFormat2(mList.get(selectorPosition).special_price) + "元</font>"));
        }
    }

    /**
     * 判断支付状态
     */
    public void getChargeOrderCallBack() {
        ChargeActivitysData entity = (ChargeActivitysData) mModel.get("getChargeOrder");
        if (entity == null) return;
        if (entity.code == 202) {
            loginInOtherWay(this);
            return;
        }
        // Only status 0 (failure) and 1 (success) open a dialog; other statuses do nothing, and
        // the stored order number is kept.
        if (entity.code != 0) return;

        if (entity.data != null && (entity.data.status == 0 || entity.data.status == 1)) {
            showPayStateDialog(entity.data.status);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so every return from payment triggers a status check. Without
        // an order number, the dialog falls back to the state string saved in preferences.
        if (requestCode == 12) {//支付按钮的回调
            isReCheck = true;
            String pay_orderNo = getAccountSharedPreferences().pay_orderNo();
            if (!TextUtils.isEmpty(pay_orderNo)) {
                mControl.getChargeOrder(pay_orderNo);
            } else {
                showPayStateDialog(-1);
            }
        }
    }

    /**
     * Accepts -1, 0 and 1. Any other value returns before a dialog is built, and a preference
     * state that is neither "success" nor "error" shows nothing either.
     */
    public void showPayStateDialog(int intState) {
        String state;
        if (intState == -1) {//特殊情况调用的
            state = getAccountSharedPreferences().pay_state();
        } else if (intState == 0) {
            state = ERROR;
        } else if (intState == 1) {
            state = SUCCESS;
        } else {
            return;
        }
        isBackFlag = true;
        if (state.equals(ERROR)) {
            // The retry button starts a new payment for the package that is currently selected,
            // using the same extras and request code as the pay button.
            mDialogView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectChargeBean != null) {

                        getAccountSharedPreferences().pay_type(COUPONS);
                        Intent intent = new Intent(BuyCouponsActivity.this, MinePayActivity.class);
                        intent.putExtra("goods_id", String.valueOf(selectChargeBean.id));
                        intent.putExtra("goods_type", "C");
                        intent.putExtra("to_pay_fee", selectChargeBean.special_price);
                        intent.putExtra("clsType", clsType);

                        startActivityForResult(intent, 12);
                        mDialogView.hide();
                    } else {
                        ToastTip.show("请选择充值卡片");
                    }
                }
            });
            mDialogView.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the order number here keeps the next onCreate from querying this
                    // failed order again.
                    getAccountSharedPreferences().pay_orderNo(null);
                    // 在确认下单界面取消支付，删除订单号，通知下单界面刷新抵扣物布局
                    if (!TextUtils.isEmpty(clsType) && clsType.equals(ConfirmOrderActivity.class.getSimpleName())) {
                        EventBus.getDefault().post(new EventEntity("type_charge_confirm_order_refresh"));
                    }
                    mDialogView.hide();
                    isBackFlag = false;
                }
            });
            mDialogView.show("支付出现问题，\n储值失败。", "取消", "继续购买");
        } else if (state.equals(SUCCESS)) {
            //订单号置空
            getAccountSharedPreferences().pay_orderNo(null);
            // 如果是确认下单界面进入，传送通知刷新
            if (!TextUtils.isEmpty(clsType) && clsType.equals(ConfirmOrderActivity.class.getSimpleName())) {
                // A caller of ConfirmOrderActivity gets a single-button dialog that refreshes that
                // screen and finishes back to it; the return skips the two-button dialog below.
                mDialogView.setCenterListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventEntity("type_charge_confirm_order_refresh"));
                        mDialogView.hide();
                        finish();
                    }
                });
                mDialogView.show("恭喜您储值成功，\n快去下单吧", "继续下单");
                return;
            }
            mDialogView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通知刷新
                    EventBus.getDefault().post(new EventEntity("type_my_ticket_refresh", true));
                    mDialogView.hide();
                    // Opens the coupon list unless this screen was opened from it. In that case,
                    // finish alone returns to the coupon list, which has just received the refresh
                    // event.
                    if (!TextUtils.isEmpty(clsType)) {
                        if (!clsType.equals(MyCouponTicketActivity.class.getSimpleName())) {
                            gotoNeedLoginActivity(MyCouponTicketActivity.class);
                        }
                    } else {
                        gotoNeedLoginActivity(MyCouponTicketActivity.class);
                    }
                    finish();
                }
            });
            mDialogView.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 通知刷新用户信息界面
                    EventBus.getDefault().post(new EventEntity("type_change_user_msg", true));
                    // Heads to the main screen unless the caller was ConfirmOrderActivity.
                    if (!TextUtils.isEmpty(clsType)) {
                        if (!clsType.equals(ConfirmOrderActivity.class.getSimpleName())) {
                            toMian();
                        }
                    } else {
                        toMian();
                    }
                    mDialogView.hide();
                    finish();
                }
            });
            mDialogView.show("恭喜您储值成功，\n快去下单吧", "返回下单", "查看优惠券");
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the payment dialog is showing, so the user has to pick one of its
        // buttons.
        if (mDialogView.isShow()) {
            return;
        }
        finish();
    }

    public void toMian() {
        EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is reused and the activities above
        // it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
