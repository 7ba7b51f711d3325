/*
 * Shows the user's tickets and coupons in two stacked lists, redeems a typed coupon code, and
 * toggles help text for each list. onCreate binds views, registers with EventBus, checks the
 * network, then asks mControl for both lists. The *CallBack methods read each response from
 * mModel, fill llTicket or llCoupon with inflated rows or a single no-data row, and call requestOk
 * to hide the loading and empty views and show the scroll container. A response code of 202 sets
 * loginInOtherWay so that onResume reloads both lists. A successful code redemption reloads only
 * coupons, and a "type_my_ticket_refresh" event reloads both. GlobalParams.KITCHEN_FROM is set
 * while this screen exists and reset in onDestroy.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.CodeCoupon;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.model.MyTicket;
import com.renrorio.huijia.model.MyTicketData;
import com.renrorio.huijia.model.MyTicketItem;
import com.renrorio.huijia.model.Wallet;
import com.renrorio.huijia.model.WalletData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponTicketActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code_ok)
    TextView tvCodeOk;
    @Bind(R.id.tv_ticket)
    TextView tvTicket;
    @Bind(R.id.iv_ticket_question)
    ImageView ivTicketQuestion;
    @Bind(R.id.tv_see_old_ticket)
    TextView tvSeeOldTicket;
    @Bind(R.id.ll_ticket)
    LinearLayout llTicket;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.iv_coupon_question)
    ImageView ivCouponQuestion;
    @Bind(R.id.tv_see_old_coupon)
    TextView tvSeeOldCoupon;
    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;
    @Bind(R.id.tv_ticket_question)
    TextView tvTicketQuestion;
    @Bind(R.id.tv_coupon_question)
    TextView tvCouponQuestion;
    @Bind(R.id.sv_container)
    ScrollView svContainer;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.ll_ticket_question)
    LinearLayout llTicketQuestion;
    @Bind(R.id.ll_coupon_question)
    LinearLayout llCouponQuestion;

    @Bind(R.id.join_counpon)
    RoundedImageView mJoinCounpon;

    /**
     * Each success and failure callback for the two lists adds one, so one full load of both lists
     * adds two.
     */
    private int mRequestCount = 0;//请求返回次数

    /**
     * Set by either list callback on code 202; onResume then reloads both lists once and clears
     * it.
     */
    private boolean loginInOtherWay = false;//是否选择了其他的登录方式登录

    boolean isExp = false;

    /**
     * setContentView must come before ButterKnife.bind, or the required lookups fail. Binding must
     * come before initView, which touches bound fields. Registering with EventBus before the
     * requests go out means a refresh event posted during loading is not missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_ticket);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white), true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    /**
     * The container stays hidden until the first list callback calls requestOk. KITCHEN_FROM is
     * set to "myCouponTicket" here and goes back to "other" in onDestroy.
     */
    private void initView() {
        GlobalParams.KITCHEN_FROM = "myCouponTicket";
        svContainer.setVisibility(View.GONE);

        //检查网络
        CheckNetStatus();

        // etCode is passed along with the TextViews, so the entered code uses the same content
        // typeface.
        setContentTypeface(tvCodeOk,tvCoupon,tvCouponQuestion,tvSeeOldCoupon,tvSeeOldTicket,tvTicket,tvTicketQuestion,tvTitle,etCode);
    }

    /**
     * Both requests are issued back to back, and each callback calls requestOk on its own. The
     * container therefore appears as soon as either list answers. This also runs from onCreate
     * when offline, right after CheckNetStatus has shown the empty layout.
     */
    private void initData() {
        mControl.getMyTicketList();
        mControl.getMyCouponList();
    }

    private void initListener() {
        // Each of these seven ids has a case in onClick below; the question icons get their
        // listeners later, in the list callbacks.
        setClickListener(mJoinCounpon,ivBack,llCouponQuestion,llTicketQuestion,tvCodeOk, tvSeeOldTicket, tvSeeOldCoupon);
    }

    /**
     * The try/finally makes requestOk run even if the cast or a getter throws. For example, a null
     * response fails at getCode, but the container still becomes visible before the exception
     * propagates.
     */
    public void getMyTicketListCallBack() {
        try {
            mRequestCount++;
            MyTicket myTicket = (MyTicket) mModel.get("getMyTicketList");
            int code = myTicket.getCode();
            // Code 202 triggers loginInOtherWay and leaves a placeholder, so the list area is
            // never left with stale rows.
            if (code == 202) {
                loginInOtherWay = true;
                loginInOtherWay(this);
                setTicketNoData();
            } else if (code != 0) {
                showToast(myTicket.getMsg());
                setTicketNoData();
            } else {
                MyTicketData data = myTicket.getData();
                String ticket_desc = data.getTicket_desc();
                // The toggle is attached only when a description exists. With an empty
                // description, the icon gets no listener from this callback.
                if (!StringUtil.isEmpty(ticket_desc)) {
                    tvTicketQuestion.setText(ticket_desc);
                    //绑定点击事件
                    ivTicketQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // isShown is true only when this view and all its ancestors are
                            // visible, so the panel flips between GONE and VISIBLE on each tap.
                            if (llTicketQuestion.isShown()) {
                                llTicketQuestion.setVisibility(View.GONE);
                            } else {
                                llTicketQuestion.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                List<MyTicketItem> list = data.getList();
                // A null list and an empty list are treated alike: both show the placeholder row.
                if (list != null && list.size() > 0) {
                    setTicketData(list);
                } else {
                    setTicketNoData();
                }
            }
        } finally {
            requestOk();
        }
    }

    /**
     * Mirrors the success path's bookkeeping: it counts the reply, shows the placeholder and
     * reveals the container.
     */
    public void getMyTicketListFailCallBack() {
        mRequestCount++;
        setTicketNoData();
        requestOk();
    }

    /**
     * Same flow as the ticket callback, reading the "getMyCouponList" entry from mModel, with an
     * extra header image step on success.
     */
    public void getMyCouponListCallBack() {
        try {
            mRequestCount++;
            Wallet wallet = (Wallet) mModel.get("getMyCouponList");
            int code = wallet.getCode();
            if (code == 202) {
                loginInOtherWay = true;
                loginInOtherWay(this);
                setCouponNoData();
            } else if (code != 0) {
                showToast(wallet.getMsg());
                setCouponNoData();
            } else {
                WalletData data = wallet.getData();
                // The header image is loaded on every successful reply, before the description and
                // list checks, whatever the list holds.
                ImageLoaderUtils.mImageLoader.displayImage(data.getHeader_image_url(), mJoinCounpon, ImageLoaderUtils.mOptions);
                String coupon_desc = data.getCoupon_desc();
                if (!StringUtil.isEmpty(coupon_desc)) {
                    tvCouponQuestion.setText(coupon_desc);
                    //绑定点击事件
                    ivCouponQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Same show/hide toggle as the ticket help panel, applied to the
                            // coupon help panel.
                            if (llCouponQuestion.isShown()) {
                                llCouponQuestion.setVisibility(View.GONE);
                            } else {
                                llCouponQuestion.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                List<Coupon> couponList = data.getCoupon_list();
                if (couponList != null && couponList.size() > 0) {
                    setCouponData(couponList);
                } else {
                    setCouponNoData();
                }
            }
        } finally {
            requestOk();
        }
    }

    /**
     * Counts the reply, replaces the coupon rows with the placeholder and shows the container,
     * just as the ticket failure path does.
     */
    public void getMyCouponListFailCallBack() {
        mRequestCount++;
        setCouponNoData();
        requestOk();
    }

    /**
     * Reads mModel under the integer key 1, where the lists use string keys. A null result does
     * nothing. The server message is shown whenever it is non-empty, whatever the code. Only code
     * 0 reloads the coupon list, and nothing here touches the loading or container views.
     */
    public void getCouponByCodeCallBack() {
        CodeCoupon codeCoupon = (CodeCoupon) mModel.get(1);
        if (codeCoupon != null) {
            //如果接口返回的错误提示信息为空，不弹窗，否则弹窗
            if (!TextUtils.isEmpty(codeCoupon.getMsg())) {
                showToast(codeCoupon.getMsg());
            }
            if (codeCoupon.getCode() == 0) {
                //兑换成功后刷新优惠券列表
                mControl.getMyCouponList();
            }
        }
    }

    /**
     * Clears the container first, so a reload replaces rows instead of appending to them. Each
     * item inflates its own row and holder, and rows are added in list order.
     */
    private void setTicketData(List<MyTicketItem> list) {
        llTicket.removeAllViews();
        for (final MyTicketItem item : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_ticket, null);
            TicketViewHolder holder = new TicketViewHolder(view,this);
            holder.tvName.setText(item.getTicket_title());
            holder.tvCondition.setText(item.getRule());
            holder.tvTime.setText(item.getExpire_time());
            // Only is_frozen == 1 shows the frozen overlay; any other value hides it.
            holder.viewFrozen.setVisibility(item.getIs_frozen() == 1?View.VISIBLE:View.GONE);
            // The value shows only when it is non-empty and the item type is 2; the text is still
            // set for other types but stays hidden.
            holder.tvValue.setVisibility(!StringUtil.isEmpty(item.getValue()) && item.getType() == 2?View.VISIBLE:View.GONE);
            holder.tvValue.setText(item.getValue());
            // The limit row and its text follow send_type_rule: when it is empty, the row is
            // hidden and the text is cleared.
            holder.llLimit.setVisibility(StringUtil.isEmpty(item.getSend_type_rule()) ? View.GONE : View.VISIBLE);
            holder.tvLimit.setText(StringUtil.isEmpty(item.getSend_type_rule()) ? "" : item.getSend_type_rule());
            // item is final so the listener can read its kitchen_id when the row is tapped,
            // opening KitchenDetailV2Activity for that kitchen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(MyCouponTicketActivity.this, KitchenDetailV2Activity.class);
                    intent.putExtra("kitchen_id", item.getKitchen_id());
                    startActivity(intent);
                }
            });
            llTicket.addView(view);
        }
    }

    /**
     * Clears llCoupon, then inflates and fills one coupon row per item in list order. Unlike
     * ticket rows, coupon rows get no click listener.
     */
    private void setCouponData(List<Coupon> list) {
        llCoupon.removeAllViews();
        for (Coupon item : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_coupon, null);
            CouponViewHolder holder = new CouponViewHolder(view,this);
            holder.tvMoney.setText(item.getMoney());
            holder.tvName.setText(item.getCoupon_title());
            holder.tvDesc.setText(item.getCoupon_sub_title());
            holder.tvCondition.setText(item.getRule_desc());
            // The valid date is prefixed with "有效期：". For example, a date string D becomes
            // "有效期：D".
            String time = "有效期：" + item.getValid_date();
            holder.tvTime.setText(time);
            if (item.getIs_frozen() == 1) {
                holder.viewFrozen.setVisibility(View.VISIBLE);
            } else {
                holder.viewFrozen.setVisibility(View.GONE);
            }

            // 灰色区域的描述文案，冻结原因为空时使用默认文案
            if (!TextUtils.isEmpty(item.getFrozen_reason())) {
                holder.mBeyondText.setText(item.getFrozen_reason());
            } else {
                holder.mBeyondText.setText("不满足使用条件");
            }
            // All three beyond views are hidden for every coupon, so the frozen reason set just
            // above is not displayed from here.
            holder.mBeyondBtn.setVisibility(View.GONE);
            holder.mBeyondBg.setVisibility(View.GONE);
            holder.mBeyondText.setVisibility(View.GONE);

            // Type 6 gets the suffix "折优惠券" and every other type gets "元". For example, money "8"
            // with type 6 reads "8" followed by "折优惠券".
            holder.tvMoneyYuan.setText(item.getType() == 6?"折优惠券":"元");
            holder.llLimit.setVisibility(StringUtil.isEmpty(item.getSend_type_rule()) ? View.GONE : View.VISIBLE);
            holder.tvLimit.setText(StringUtil.isEmpty(item.getSend_type_rule()) ? "" : item.getSend_type_rule());
            llCoupon.addView(view);
        }
    }

    /**
     * Holds one ticket row's views. The constructor binds them to the inflated row and sizes the
     * row from the screen width.
     */
    static class TicketViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_go_kitchen)
        TextView tvGoKitchen;
        @Bind(R.id.tv_value)
        TextView tvValue;
        @Bind(R.id.view_frozen)
        View viewFrozen;
        @Bind(R.id.ll_go_kitchen)
        LinearLayout llGoKitchen;
        @Bind(R.id.rl_ticket)
        RelativeLayout rlTicket;
        @Bind(R.id.ll_limit)
        LinearLayout llLimit;

        @Bind(R.id.tv_limit)
        TextView tvLimit;

        // 灰色转赠底纹layout
        @Bind(R.id.beyond_layout)
        LinearLayout mBeyondLayout;
        // 灰色转赠底纹 内部的button
        @Bind(R.id.beyond_btn)
        TextView mBeyondBtn;
        // 灰色转赠底纹
        @Bind(R.id.beyond_bg)
        LinearLayout mBeyondBg;


        /**
         * Binding must come first, because the following lines read the bound fields. Height is
         * (SCREEN_WIDTH - dip2px(30)) * 3 / 7 in integer math, multiplying before dividing. With
         * SCREEN_WIDTH 1080 and dip2px returning 90, the height is 990 * 3 / 7 = 424.
         */
        TicketViewHolder(View view,Activity activity) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvCondition,tvName, tvTime,tvGoKitchen,tvValue);
            SetTypefaceUtils.setFakeBoldText(tvName);
            RelativeLayout.LayoutParams ticketParams = (RelativeLayout.LayoutParams) rlTicket.getLayoutParams();
            ticketParams.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(activity,30)) * 3 / 7;
            rlTicket.setLayoutParams(ticketParams);
        }
    }

    /**
     * Holds one coupon row's views. It is bound and sized like TicketViewHolder, but uses a 5/9
     * ratio and bolds the amount as well as the name.
     */
    static class CouponViewHolder {
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_money_yuan)
        TextView tvMoneyYuan;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_coupon_item)
        RelativeLayout rlCouponItem;
        @Bind(R.id.ll_limit)
        LinearLayout llLimit;
        @Bind(R.id.view_frozen)
        View viewFrozen;
        @Bind(R.id.tv_limit)
        TextView tvLimit;

        // 描述信息区
        @Bind(R.id.beyond_text)
        TextView mBeyondText;
        // 跳转按钮
        @Bind(R.id.beyond_btn)
        TextView mBeyondBtn;

        @Bind(R.id.beyond_layout)
        LinearLayout mBeyondLayout;
        //灰色转赠底纹
        @Bind(R.id.beyond_bg)
        LinearLayout mBeyondBg;


        /**
         * With SCREEN_WIDTH 1080 and dip2px returning 90, the height is 990 * 5 / 9 = 550. The
         * cast assumes rlCouponItem's parent gives it RelativeLayout params.
         */
        CouponViewHolder(View view,Activity activity) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvCondition,tvDesc,tvMoney,tvMoneyYuan,tvName,tvTime);
            SetTypefaceUtils.setFakeBoldText(tvMoney, tvName);
            RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams) rlCouponItem.getLayoutParams();
            itemParams.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(activity,30)) * 5 / 9;
            rlCouponItem.setLayoutParams(itemParams);
        }
    }

    /**
     * Removes all rows before adding the placeholder, so repeated failures still leave exactly one
     * placeholder.
     */
    private void setTicketNoData() {
        llTicket.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_no_data, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        SetTypefaceUtils.setContentTypeface(tv);
        llTicket.addView(view);
    }

    /**
     * Same as setTicketNoData, but for the coupon container and its own no-data layout.
     */
    private void setCouponNoData() {
        llCoupon.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_coupon_no_data, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        SetTypefaceUtils.setContentTypeface(tv);
        llCoupon.addView(view);
    }

    /**
     * initStatus hides the spinner, the empty layout and the container; the container is then
     * shown again. So any reply, success or failure, also dismisses the offline view.
     */
    private void requestOk() {
        initStatus();
        svContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when offline. It shows the empty layout with error type 1 and makes a tap recheck
     * the network. If still offline, the tap only shows a toast. Once online, it shows the spinner
     * and reissues both requests.
     */
    private void CheckNetStatus() {
        if (!CheckNetUtils.checkNet(this)) {
            initStatus();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(1);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!CheckNetUtils.checkNet(MyCouponTicketActivity.this)) {
                        showToast(getString(R.string.s_no_net));
                    } else {
                        initStatus();
                        pbLoading.setVisibility(View.VISIBLE);
                        initData();
                    }
                }
            });
        }
    }

    /**
     * Resets all three state views to GONE; callers then turn on the one they need.
     */
    private void initStatus() {
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        svContainer.setVisibility(View.GONE);
    }

    /**
     * Only spaces are stripped for the blank check, so "   " is rejected as empty. The code must
     * also come back unchanged from Util.filter. The unmodified text, including any spaces, is
     * what gets sent.
     */
    private void getCouponByCode() {
        final String code = etCode.getText().toString();
        if (StringUtils.isEmpty(code.replace(" ", ""))) {
            showToast("请输入优惠券码");
        } else if (!Util.filter(code).equals(code)) {
            showToast(getString(R.string.s_coupon_code_not_ok));
        } else {
            mControl.getCouponByCode(code);
        }
    }

    /**
     * The history screen gets 1 for tickets and 0 for coupons. The help panels close when the
     * panel itself is tapped.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code_ok:
                getCouponByCode();
                break;
            case R.id.tv_see_old_ticket:
                //跳转至历史卡券
                NavigateManager.gotoCouponTicketListActivity(this, 1);
                break;
            case R.id.tv_see_old_coupon:
                //跳转至历史卡券
                NavigateManager.gotoCouponTicketListActivity(this, 0);
                break;
            case R.id.ll_ticket_question:
                llTicketQuestion.setVisibility(View.GONE);
                break;
            case R.id.ll_coupon_question:
                llCouponQuestion.setVisibility(View.GONE);
                break;

            case R.id.join_counpon:
                if (isLogin()) {
                    // Logged-in users go to the coupon purchase screen, with this class's simple
                    // name passed along; others are sent to LoginActivity.
                    NavigateManager.gotoBuyCouponsActivity(this, MyCouponTicketActivity.class.getSimpleName());
                } else {
                    NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * The flag is cleared right after the reload, so one 202 reply causes only one extra load on
     * return.
     */
    @Override
    protected void onResume() {
        if (loginInOtherWay) {
            initData();
            loginInOtherWay = false;
        }
        super.onResume();
    }

    /**
     * Delivered on the main thread. Only the "type_my_ticket_refresh" type reloads both lists;
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "type_my_ticket_refresh":
                initData();
                break;
        }
    }

    /**
     * Resets KITCHEN_FROM to "other" and unregisters so EventBus no longer delivers events to this
     * activity once it is gone.
     */
    @Override
    protected void onDestroy() {
        GlobalParams.KITCHEN_FROM = "other";
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
