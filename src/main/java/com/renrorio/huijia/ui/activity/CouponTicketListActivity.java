/*
 * Shows one of four lists, chosen by the "type" intent extra: expired coupons, expired tickets, or
 * coupons or tickets to pick for an order. onCreate sets up the views and registers with EventBus.
 * init then reads the extras and adjusts the layout, and initData sets the title and asks mControl
 * for the matching list. The results come back through the public callbacks, which read the
 * response from mModel under a fixed key and show either the list with a footer or an empty-state
 * layout. In the two select modes a bottom bar posts a "do not use" event over EventBus and closes
 * the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OutDateCouponAdapter;
import com.renrorio.huijia.adapter.OutDateTicketAdapter;
import com.renrorio.huijia.adapter.SelectCouponAdapter;
import com.renrorio.huijia.adapter.SelectTicketAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.model.CouponEntity;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.MyTicket;
import com.renrorio.huijia.model.MyTicketData;
import com.renrorio.huijia.model.MyTicketItem;
import com.renrorio.huijia.model.OutDateCoupon;
import com.renrorio.huijia.model.OutDateCouponData;
import com.renrorio.huijia.model.Ticket;
import com.renrorio.huijia.model.TicketData;
import com.renrorio.huijia.model.Wallet;
import com.renrorio.huijia.model.WalletData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponTicketListActivity extends BaseActivity<SingleControl> {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.tv_not_use)
    TextView tvNotUse;
    @Bind(R.id.rl_check_use)
    RelativeLayout rlCheckUse;

    /**
     * The "type" extra takes these values, and it defaults to 0, expired coupons, when absent.
     */
    public static final int TYPE_OUTDATE_COUPON = 0;
    public static final int TYPE_OUTDATE_TICKET = 1;
    public static final int TYPE_SELECT_COUPON = 2;
    public static final int TYPE_SELECT_TICKET = 3;

    /**
     * Holds the current mode, one of the TYPE_ constants. It sets the title, the request, the
     * empty-state text and whether the bottom bar shows.
     */
    private int SELECT_TYPE = 0;
    /**
     * Read from the intent extras and passed to the control and to the select adapters; null when
     * the extra is absent.
     */
    private KitchenDetailDataV3 mKitchenData;
    private ConfirmOrderParams mParams;
    //服务端返回202时置为true, onResume时重新加载数据
    private boolean loginInOtherWay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_ticket_list);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white),
            true);
        ButterKnife.bind(this);

        // Registers before any "anchor_coupon_index" event can reach eventBusListener; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);

        // Order matters: init reads SELECT_TYPE from the intent, and initData then uses it to
        // choose the request.
        init();
        initData();
        initListener();
    }

    private void init() {
        // Marks where the kitchen flow was entered; onDestroy puts it back to "other".
        GlobalParams.KITCHEN_FROM = "myExpireCouponTicket";

        SELECT_TYPE = getIntent().getIntExtra("type", 0);
        mKitchenData = (KitchenDetailDataV3) getIntent().getSerializableExtra(
            "kitchen_data");
        mParams = (ConfirmOrderParams) getIntent().getSerializableExtra("params");

        // The list stays hidden until a callback has a non-empty result to show.
        lvShow.setVisibility(View.GONE);
        rlCheckUse.setVisibility(SELECT_TYPE == TYPE_SELECT_COUPON || SELECT_TYPE == TYPE_SELECT_TICKET ? View.VISIBLE : View.GONE);
        // Every mode except select coupon gets the ticket wording, including the expired modes,
        // where the bar is hidden.
        tvNotUse.setText(SELECT_TYPE == TYPE_SELECT_COUPON ? "本次不使用优惠券" : "本次不使用饭票");

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lvShow.getLayoutParams();
        // The bottom margin keeps the last rows clear of the bar: for example, SELECT_TYPE 3 gives
        // 50dp converted to pixels, and SELECT_TYPE 0 gives 0.
        lp.bottomMargin = DensityUtil.dip2px(this, SELECT_TYPE == TYPE_SELECT_COUPON || SELECT_TYPE == TYPE_SELECT_TICKET ? 50 : 0);
        lvShow.setLayoutParams(lp);

        // Runs before initData. When offline it only turns the empty layout into its error state
        // with a retry listener, and initData still sends the request.
        CheckNetStatus();

        setContentTypeface(tvTitle,tvNotUse);
    }

    private void initData() {
        // A type outside 0 to 3 matches no case, so the title is left as it is and nothing is
        // requested.
        switch (SELECT_TYPE) {
            case TYPE_OUTDATE_COUPON:
                tvTitle.setText("过期优惠券");
                mControl.getOutDateCouponList();
                break;
            case TYPE_OUTDATE_TICKET:
                tvTitle.setText("过期饭票");
                mControl.getOutDateTicketList();
                break;
            case TYPE_SELECT_COUPON:
                tvTitle.setText("选择优惠券");
                mControl.getCouponList(mKitchenData, mParams);
                break;
            case TYPE_SELECT_TICKET:
                tvTitle.setText("家厨饭票");
                mControl.getTicketList(mKitchenData, mParams);
                break;
        }
    }

    private void initListener() {
        setClickListener(ivBack,rlCheckUse);
    }

    /**
     * Success callback for expired coupons; the response is stored in mModel under
     * "OutDateCoupon". Cases are checked in order: code 202, then any other non-zero code or
     * missing data, which toasts the server message, then an empty list.
     */
    public void getOutDateCouponListCallBack() {
        initStatus();
        OutDateCoupon outDateCoupon = (OutDateCoupon) mModel.get("OutDateCoupon");
        int code = outDateCoupon.getCode();
        OutDateCouponData entity = outDateCoupon.getData();
        // Checked before the general error branch, so 202 leads to the login handling and a reload
        // in onResume rather than a toast.
        if (code == 202) {
            loginInOtherWay = true;
            loginInOtherWay(this);

            showNoOutDateCouponLayout();
            return;
        }
        if (code != 0 || entity == null) {
            ToastTip.show(outDateCoupon.getMsg());
            showNoOutDateCouponLayout();
            return;
        }
        List<CouponEntity> list = entity.getList();
        // A null list and an empty list both lead to the empty-state layout.
        if (null == list || list.size() <= 0) {
            showNoOutDateCouponLayout();
        } else {
            lvShow.setAdapter(new OutDateCouponAdapter(this, list));
            //底部添加logo footer
            lvShow.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_out_date_footer_logo, null));
            lvShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty state first; CheckNetStatus may then switch it to the offline error with a
     * retry listener.
     */
    public void getOutDateCouponListFailCallBack() {
        showNoOutDateCouponLayout();
        CheckNetStatus();
    }

    /**
     * Same flow as the expired-coupon callback, reading key "OutDateTicket" and using the
     * expired-ticket texts.
     */
    public void getOutDateTicketListCallBack() {
        initStatus();
        Ticket ticket = (Ticket) mModel.get("OutDateTicket");
        int code = ticket.getCode();
        TicketData entity = ticket.getData();
        if (code == 202) {
            loginInOtherWay = true;
            loginInOtherWay(this);

            showNoOutDateTicketLayout();
            return;
        }
        if (code != 0 || entity == null) {
            ToastTip.show(ticket.getMsg());
            showNoOutDateTicketLayout();
            return;
        }
        List<MyTicketItem> list = entity.getList();
        if (null == list || list.size() <= 0) {
            showNoOutDateTicketLayout();
        } else {
            lvShow.setAdapter(new OutDateTicketAdapter(this, list));
            //底部添加logo footer
            lvShow.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_out_date_footer_logo, null));
            lvShow.setVisibility(View.VISIBLE);
        }
    }

    public void getOutDateTicketListFailCallBack() {
        showNoOutDateTicketLayout();
        CheckNetStatus();
    }

    /**
     * Select-coupon variant, reading key "getCouponList"; unlike the expired adapters, the adapter
     * here also receives mParams.
     */
    public void getCouponListCallBack() {
        initStatus();
        Wallet coupon = (Wallet) mModel.get("getCouponList");
        int code = coupon.getCode();
        WalletData data = coupon.getData();
        if (code == 202) {
            loginInOtherWay = true;
            loginInOtherWay(this);

            showNoCouponLayout();
            return;
        }
        if (code != 0 || data == null) {
            ToastTip.show(coupon.getMsg());
            showNoCouponLayout();
            return;
        }
        List<Coupon> list = data.getCoupon_list();
        if (null == list || list.size() <= 0) {
            showNoCouponLayout();
        } else {
            lvShow.setAdapter(new SelectCouponAdapter(this, list, mParams));
            //底部添加logo footer
            lvShow.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_out_date_footer_logo, null));
            lvShow.setVisibility(View.VISIBLE);
        }
    }

    public void getCouponListFailCallBack() {
        showNoCouponLayout();
        CheckNetStatus();
    }

    /**
     * Select-ticket variant, reading key "getTicketList", with mParams passed to
     * SelectTicketAdapter.
     */
    public void getTicketListCallBack() {
        initStatus();
        MyTicket eneity = (MyTicket) mModel.get("getTicketList");
        int code = eneity.getCode();
        MyTicketData data = eneity.getData();
        if (code == 202) {
            loginInOtherWay = true;
            loginInOtherWay(this);

            showNoTicketLayout();
            return;
        }
        if (code != 0 || data == null) {
            ToastTip.show(eneity.getMsg());
            showNoTicketLayout();
            return;
        }
        List<MyTicketItem> list = data.getList();
        if (null == list || list.size() <= 0) {
            showNoTicketLayout();
        } else {
            lvShow.setAdapter(new SelectTicketAdapter(this, list, mParams));
            //底部添加logo footer
            lvShow.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_out_date_footer_logo, null));
            lvShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the ticket empty state, then lets CheckNetStatus switch it to the offline error if the
     * device has no network.
     */
    public void getTicketListFailCallBack() {
        showNoTicketLayout();
        CheckNetStatus();
    }

    /**
     * Clears all states first so the empty layout is the only one showing. It then sets the
     * activity as the click listener, which replaces any retry listener set by CheckNetStatus.
     */
    private void showNoOutDateCouponLayout() {
        initStatus();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBgColorId(R.color.white);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("无过期优惠券");

        emptyLayout.setOnClickListener(this);
    }

    private void showNoOutDateTicketLayout() {
        initStatus();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBgColorId(R.color.white);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("无过期饭票");

        emptyLayout.setOnClickListener(this);
    }

    private void showNoCouponLayout() {
        initStatus();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBgColorId(R.color.white);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("无可用优惠券");

        emptyLayout.setOnClickListener(this);
    }

    private void showNoTicketLayout() {
        initStatus();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBgColorId(R.color.white);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("无可用饭票");

        emptyLayout.setOnClickListener(this);
    }

    /**
     * Does nothing when a network is available.
     */
    private void CheckNetStatus() {
        if (!CheckNetUtils.checkNet(this)) {
            emptyLayout.setVisibility(View.VISIBLE);
            rlCheckUse.setVisibility(View.GONE);
            emptyLayout.setErrorType(1);
            // Retry listener: while still offline it only shows a toast. Otherwise it resets the
            // views, shows the spinner and sends the request for the current mode again.
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!CheckNetUtils.checkNet(CouponTicketListActivity.this))
                        showToast(getString(R.string.s_no_net));
                    else {
                        initStatus();
                        // Recomputed here because going offline hid the bar in select modes.
                        rlCheckUse.setVisibility(SELECT_TYPE == TYPE_SELECT_COUPON || SELECT_TYPE == TYPE_SELECT_TICKET ? View.VISIBLE : View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        initData();
                    }
                }
            });
        }
    }

    /**
     * Hides the spinner, the empty layout and the list together, so each caller starts from a
     * blank state before showing one of them.
     */
    private void initStatus() {
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        lvShow.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because it touches lvShow. "anchor_coupon_index" scrolls the list to
     * the position in arg1; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "anchor_coupon_index":
                int index = event.getArg1();
                lvShow.setSelection(index);
                break;
        }
    }

    /**
     * Shared handler for ivBack and rlCheckUse, which initListener registers, and for the empty
     * layouts, which set the activity as their listener.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.rl_check_use:
                // The bar shows only in the select modes, so any type other than select coupon
                // means select ticket here. The event is posted before finish, so subscribers
                // learn the choice as the screen closes.
                EventBus.getDefault().post(new EventEntity(SELECT_TYPE == TYPE_SELECT_COUPON ? "type_confirm_order_not_select_coupon"
                    : "type_confirm_order_not_select_ticket"));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //还原来源标记
        GlobalParams.KITCHEN_FROM = "other";
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reloads once after a 202; clearing the flag stops later resumes from fetching again.
        if (loginInOtherWay) {
            initData();
            loginInOtherWay = false;
        }
        super.onResume();
    }
}
