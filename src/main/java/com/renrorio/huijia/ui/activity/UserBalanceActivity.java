/*
 * Shows the user's stored-value balance and a grid of recharge options, and starts payment for the
 * selected option. On create and on every resume it fetches user info and the option list when the
 * network is up. The callback methods read each reply from mModel and update the views. Paying
 * saves the pay type and goods id to account preferences and opens the pay screen with request
 * code 12. On return, the saved order number is queried and the result is shown in a dialog. The
 * caller's class name in clsType decides where a successful recharge leads.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.kf5.sdk.system.widget.NoScrollGridView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.UserBalanceAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.model.UserInfo;
import com.renrorio.huijia.model.UserInfoData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.V3DialogView;
import com.renrorio.huijia.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserBalanceActivity extends BaseActivity<SingleControl> implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.invoice)
    TextView invoice;
    @Bind(R.id.tv_need_pay)
    TextView mNeedPay;
    @Bind(R.id.tv_pay)
    TextView mPay;
    @Bind(R.id.rl_bottom)
    RelativeLayout mBottom;
    @Bind(R.id.balance)
    HJTextView mBalance;
    @Bind(R.id.balance_record)
    HJTextView mBalanceRecord;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.xy)
    HJTextView mXy;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.my_balance)
    HJTextView mMyBalance;
    @Bind(R.id.pb_loading)
    ProgressBar mPbLoading;
    /**
     * Backs the grid adapter; the list callback refills it in place, so the adapter keeps the same
     * list object.
     */
    private List<ChargeActivitysData.DataBean.ListBean> mList = new ArrayList<>();
    private UserBalanceAdapter mAdapter;
    /**
     * Index in mList of the option whose price mNeedPay shows, kept in step with selectChargeBean.
     */
    private int selectorPosition = 0;
    /**
     * Set from the option list reply; the invoice and balance-record clicks only pass it on when
     * it is non-empty.
     */
    private String invoiceUrl;
    private static final String ERROR = "error";
    private static final String SUCCESS = "success";
    private static final String NONE = "none";
    private static final String BALANCE = "balance";
    private V3DialogView mDialogView;
    /**
     * When true, the list callback reselects the option whose id matches the goods id saved before
     * paying, instead of the first option.
     */
    private boolean isReCheck;
    /**
     * Option handed to the pay screen; it is null until the list loads or an item is clicked, and
     * paying is refused while it is null.
     */
    private ChargeActivitysData.DataBean.ListBean selectChargeBean;
    private boolean isBackFlag;
    private String balance;
    /**
     * Simple class name of the screen that opened this one, read from the intent, and null if that
     * extra is absent; it is compared with class names to pick the route after payment.
     */
    private String clsType=" ";
    private String id=" ";

    /**
     * ButterKnife.bind must follow setContentView, and initView must follow bind because it uses
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance);
        StatusBarCompat.setStatusBarColor(UserBalanceActivity.this, getResources().getColor(R.color.white), true);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mGridview.setFocusable(false);
        mDialogView = new V3DialogView(this);
        setSongTiTypeface(mMyBalance);
        setContentTypeface(mBalance);
        clsType = getIntent().getStringExtra("clsType");
        id = getIntent().getStringExtra("id");
        mTitle.setText("我的余额");
        mXy.setText(Html.fromHtml("点击支付，表示您已阅读并同意 <font><b>储值协议</b></font>"));

        mBalanceRecord.setOnClickListener(this);
        invoice.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mXy.setOnClickListener(this);
        mPay.setOnClickListener(this);


        mAdapter = new UserBalanceAdapter(this, mList);
        mGridview.setAdapter(mAdapter);
        // Picking an item updates the adapter's highlight and the shown amount; the chosen bean is
        // what the pay and retry buttons send.
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getAccountSharedPreferences().pay_orderNo(null);//主要是为了点击购买更换商品防止查询到上次的订单
                mAdapter.changeState(position);
                selectorPosition = position;
                selectChargeBean = mList.get(position);
                mNeedPay.setText(Html.fromHtml("还需支付：<font color=\"#EE5A52\">"
                        + FloatUtils.floatFormat2(mList.get(position).pay_money) + "元</font>"));
            }
        });
        // A leftover order number from an earlier payment is queried at startup. isReCheck is set
        // only when the caller is the pay result, pay or main screen, so only then does the list
        // reply restore the paid option.
        String orderNo = getAccountSharedPreferences().pay_orderNo();
        if (!TextUtils.isEmpty(orderNo)) {
            if (!TextUtils.isEmpty(clsType) && (clsType.equals(WXPayEntryActivity.class.getSimpleName())
                        || clsType.equals(MinePayActivity.class.getSimpleName())
                        || clsType.equals(MainActivity.class.getSimpleName())))
            {
                this.isReCheck = true;
            }
            mControl.getChargeOrder(orderNo);
        }
    }

    /**
     * Only status 0 or 1 opens a dialog; code 202 asks to log in again; any other status, a null
     * reply or another nonzero code leaves the screen unchanged.
     */
    public void getChargeOrderCallBack() {
        ChargeActivitysData chargeOrder = (ChargeActivitysData) mModel.get("getChargeOrder");
        if (chargeOrder==null) {
            return;
        }
        if (chargeOrder.code == 202) {
            loginInOtherWay(this);
            return;
        }
        if (chargeOrder.code!=0) {
            return;
        }
        if (chargeOrder!=null && chargeOrder.data!= null &&(chargeOrder.data.status==0||chargeOrder.data.status==1)) {
            //        0：失败   1:成功
            showPayStateDialog(chargeOrder.data.status);
        }
    }


    /**
     * Runs from onCreate and again from every onResume, so the balance and options are refreshed
     * whenever the screen comes back, for example after the pay screen. When offline it only shows
     * a toast and hides the spinner.
     */
    private void initData() {
        if (!CheckNetUtils.checkNet(this)) {
            ToastTip.show("网络异常，请稍后");
            mPbLoading.setVisibility(View.GONE);
        } else {
            mControl.getUserInfo();
            mControl.getChargeActivitysList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.xy://协议
                Intent intent = new Intent(UserBalanceActivity.this, HtmlActivity.class);
                intent.putExtra("url", "file:///android_asset/储值协议.html");
                intent.putExtra("titleStr", "储值协议");
                startActivity(intent);
                break;
            case R.id.tv_pay://支付
                // The saved goods id lets the list callback reselect this option after returning;
                // onActivityResult acts only on request code 12.
                if (selectChargeBean != null) {
                    getAccountSharedPreferences().pay_type(BALANCE);
                    getAccountSharedPreferences().pay_goodsId(selectChargeBean.id);
                    Intent intent2 = new Intent(UserBalanceActivity.this, MinePayActivity.class);
                    intent2.putExtra("goods_id", String.valueOf(selectChargeBean.id));
                    intent2.putExtra("goods_type", "B");
                    intent2.putExtra("to_pay_fee", selectChargeBean.pay_money);
                    intent2.putExtra("clsType", clsType);
                    this.startActivityForResult(intent2, 12);
                } else {
                    ToastTip.show("请选择充值卡片");
                }
                break;
            case R.id.invoice://发票
                // The invoice page needs both network and login; when logged in but no invoice URL
                // has arrived yet, the click does nothing.
                if (!CheckNetUtils.checkNet(this)) {
                    ToastTip.show("网络异常，请稍后");
                } else {
                    if (isLogin()) {

                        if (!TextUtils.isEmpty(invoiceUrl)) {
                            Intent uintent = new Intent(this, HtmlActivity.class);
                            uintent.putExtra("url", invoiceUrl);
                            startActivity(uintent);
                        }
                    } else {
                        NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
                    }
                }
                break;
            case R.id.balance_record://余额记录
                if (isLogin()) {
                    Intent intent1 = new Intent(this, UserBalanceRecordListActivity.class);
                    if (!TextUtils.isEmpty(invoiceUrl)) {
                        intent1.putExtra("invoiceUrl", invoiceUrl);
                    }
                    startActivity(intent1);
                } else {
                    NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
                }
                break;
        }

    }

    /**
     * Only a reply with code 0, non-null data and a non-empty list changes the grid. The first
     * option is selected by default, and its price is written to mNeedPay.
     */
    public void getChargeActivitysListCallBack() {
        ChargeActivitysData chargeActivitysData = (ChargeActivitysData) mModel.get("getChargeActivitysList");
        if (chargeActivitysData == null || chargeActivitysData.code != 0) {
            return;
        }
        if (chargeActivitysData.code != 202) {
            if (chargeActivitysData.data == null) {
                return;
            }
            invoiceUrl = chargeActivitysData.data.invoice_url;
            if (chargeActivitysData.data.list != null && chargeActivitysData.data.list.size() > 0) {
                List<ChargeActivitysData.DataBean.ListBean> listB = chargeActivitysData.data.list;
                selectorPosition = 0;
                selectChargeBean = listB.get(0);
                mList.clear();
                mList.addAll(listB);
                mAdapter.notifyDataSetChanged();
                // With a saved goods id 7 and options with ids 5, 7 and 9, index 1 is selected and
                // its pay_money is shown. If no id matches, index 0 stays selected.
                if (isReCheck && getAccountSharedPreferences().pay_goodsId() != 0) {
                    for (int i = 0; i < listB.size(); i++) {
                        if (listB.get(i).id == getAccountSharedPreferences().pay_goodsId()) {
                            selectorPosition = i;
                            selectChargeBean = listB.get(i);
                            mAdapter.changeState(i);
                            break;
                        }
                    }
                }
                mNeedPay.setText(Html.fromHtml("还需支付：<font color=\"#EE5A52\">"
                        + FloatUtils.floatFormat2(mList.get(selectorPosition).pay_money) + "元</font>"));
            }
        }
    }

    /**
     * Hides the spinner on any reply, including null. Code 202 calls loginInOtherWay; code 0 shows
     * the balance; any other code leaves the balance unchanged.
     */
    public void getUserInfoCallBack() {
        mPbLoading.setVisibility(View.GONE);
        UserInfo userInfo = (UserInfo) mModel.get("UserInfo");
        if (userInfo != null) {
            int code = userInfo.getCode();
            if (code == 202) {
                loginInOtherWay(this);
                return;
            }
            if (code == 0) {
                UserInfoData mUserInfo = userInfo.getData();
                // Always two decimals, and a balance of zero or below shows 0.00元. For example,
                // 12.5 becomes 12.50元.
                DecimalFormat df = new DecimalFormat("######################0.00");
                String textStr = "0.00元";
                if (mUserInfo.getBalance() > 0) {
                    textStr = df.format(mUserInfo.getBalance())+"元";
                }
                SpannableString msp = new SpannableString(textStr);
                // The span stops one character short. For 12.50元 (length 6), characters 0 to 4 get
                // the 33dp size and the trailing unit keeps the view's own size.
                msp.setSpan(new AbsoluteSizeSpan(33, true), 0, textStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBalance.setText(msp);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay screen's request 12 is handled. A saved order number is queried from the
        // server; without one, the dialog uses the pay state saved in preferences (intState -1).
        if (requestCode == 12) {
            isReCheck = true;
            // clsType is replaced from the launch intent only when that extra is non-empty.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("clsType"))) {
                clsType = getIntent().getStringExtra("clsType");
            }
            String orderNo = getAccountSharedPreferences().pay_orderNo();
            if (!TextUtils.isEmpty(orderNo)) {
                mControl.getChargeOrder(orderNo);
            } else {
                showPayStateDialog(-1);
            }
        }
    }

    /**
     * 弹出相关的对话框
     */
    public void showPayStateDialog(int intState) {
        // Value -1 reads the saved pay state, and 0 and 1 map to error and success. Any other
        // value returns before isBackFlag is set. A saved state that is neither error nor success
        // sets isBackFlag but shows no dialog.
        String state;
        if (intState==-1){
            state = getAccountSharedPreferences().pay_state() ;
        }else if (intState==0){
            state= "error";
        }else if (intState==1){
            state="success";
        }else {
            return;
        }
        isBackFlag = true;
        if (state.equals(ERROR)) {
            // In the error dialog, one button retries payment for the same option with request 12,
            // so the result flows back through onActivityResult. The other button clears the saved
            // order number and, if the caller was order confirmation, posts a refresh event.
            mDialogView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectChargeBean != null) {
                        getAccountSharedPreferences().pay_type(BALANCE);
                        Intent intent2 = new Intent(UserBalanceActivity.this, MinePayActivity.class);
                        intent2.putExtra("goods_id", String.valueOf(selectChargeBean.id));
                        intent2.putExtra("goods_type", "B");
                        intent2.putExtra("to_pay_fee", selectChargeBean.pay_money);
                        intent2.putExtra("clsType", clsType);
                        UserBalanceActivity.this.startActivityForResult(intent2, 12);
                        mDialogView.hide();
                    } else {
                        ToastTip.show("请选择充值卡片");
                    }
                }
            });
            mDialogView.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAccountSharedPreferences().pay_orderNo(null);
                    if (!TextUtils.isEmpty(clsType)) {
                        if (clsType.equals(ConfirmOrderActivity.class.getSimpleName())) {
                            EventBus.getDefault().post(new EventEntity("type_charge_confirm_order_refresh"));
                        }
                    }
                    mDialogView.hide();
                }
            });
            mDialogView.show("支付出现问题，\n储值失败。", "取消", "继续充值");

        } else if (state.equals(SUCCESS)) {
            // Cleared at once so the next launch of this screen does not query this finished order
            // again.
            getAccountSharedPreferences().pay_orderNo(null);
            mDialogView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(clsType)) {
                        if (clsType.equals(ConfirmOrderActivity.class.getSimpleName())) {
                            EventBus.getDefault().post(new EventEntity("type_charge_confirm_order_refresh"));
                        }
                    }
                    mDialogView.hide();
                }
            });
            // Posts that user data changed, then goes to the main screen unless the caller was
            // order confirmation, where it posts a refresh instead. In both cases this screen
            // closes.
            mDialogView.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventEntity("type_change_user_msg", true));
                    if (!TextUtils.isEmpty(clsType)) {
                        if (!clsType.equals(ConfirmOrderActivity.class.getSimpleName())) {
                            toMian();
                        } else {
                            EventBus.getDefault().post(new EventEntity("type_charge_confirm_order_refresh"));
                        }
                    } else {
                        toMian();
                    }
                    mDialogView.hide();
                    finish();
                }
            });
            mDialogView.show("恭喜您储值成功，\n快去下单吧", "返回下单", "查看余额");
            // Fetches user info again so the balance view shows the recharged amount.
            if (!CheckNetUtils.checkNet(this)) {
                ToastTip.show("网络异常，请稍后");
            } else {
                mControl.getUserInfo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back is ignored while the dialog is showing, so the user has to answer it with one of its
     * buttons.
     */
    @Override
    public void onBackPressed() {
        if (!mDialogView.isShow()) {
            finish();
        }

    }

    /**
     * Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in the task,
     * the activities above it, including this one, are finished.
     */
    public void toMian() {
        EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
        Intent intent = new Intent(UserBalanceActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
