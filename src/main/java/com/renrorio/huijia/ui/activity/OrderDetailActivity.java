/*
 * Shows one order in two tabs, status and detail, each a fragment built from the order number and
 * status in the launching intent. onCreate sets the layout, registers for events, binds views and
 * prepares a map view inside a separately inflated layout that getViewMap hands out. It then reads
 * the intent, builds the tabs and wires listeners, in that order, because the tabs need the
 * fragments and the pager listeners need the tabs. mDetailData and mStatusData are public and not
 * set in this class; callKitchen and gotoHJKitchenMapActivity read them. Event-bus messages update
 * the complaint button and the phone panel, and the map view is given each lifecycle call the
 * activity receives.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.TabLayoutAdapter;
import com.renrorio.huijia.control.OrderControl;
import com.renrorio.huijia.model.OrderDetailData;
import com.renrorio.huijia.model.OrderStatusData;
import com.renrorio.huijia.model.OrderStatusKitchen;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.OrderDetailFragment;
import com.renrorio.huijia.ui.fragment.OrderStatusFragment;
import com.renrorio.huijia.utils.PhoneManager;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.dialog.OrderDetailPhoneDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<OrderControl> {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tl_tabs)
    TabLayout tlTabs;

    private MapView mapView;

    /** TAB标题 */
    private int[] titles = {
            R.string.title_order_status,
            R.string.title_order_detail
    };

    private View viewMap;

    /** 订单拨打电话信息*/
    public OrderDetailData mDetailData;

    /** 订单拨打电话位置信息*/
    public OrderStatusData mStatusData;

    public boolean is_pay_order;

    private Fragment[] fragments = new Fragment[2];

    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_call)
    ImageView ivCall;

    @Bind(R.id.phone_dialog)
    OrderDetailPhoneDialog phoneDialog;

    @Bind(R.id.complaint_btn)
    HJTextView mComplaintBtn;

    @Bind(R.id.call_line)
    View mCallLine;

    public String order_no;
    public String kitchen_name;
    public int order_status;
    public int kitchen_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar();

        viewMap = View.inflate(this,R.layout.item_order_status_map_layout,null);
        mapView = (MapView) viewMap.findViewById(R.id.mapView);
        // The map view is not in the activity's layout; it lives in viewMap and is given the saved
        // state so it can restore itself.
        mapView.onCreate(savedInstanceState);

        initData();

        initView();

        initListener();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A new intent delivered to this running activity does not re-read its extras; it only
        // posts an update event so subscribers can reload the order status.
        EventBus.getDefault().post(new EventEntity("type_update_order_status"));
    }

    private void initData() {
        order_no = getIntent().getStringExtra("order_no");
        // Missing int extras default to 0 and a missing boolean to false.
        order_status = getIntent().getIntExtra("order_status", 0);
        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        kitchen_name = getIntent().getStringExtra("kitchen_name");
        is_pay_order = getIntent().getBooleanExtra("is_pay_order",false);

        // When order_no is not a top-level extra, it is read from a nested extra named bundle; the
        // fragments below are built with whatever value results.
        if (TextUtils.isEmpty(order_no) && getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                order_no = bundle.getString("order_no");
            }
        }

        fragments[0] = OrderStatusFragment.getInstance(order_no,order_status);
        fragments[1] = OrderDetailFragment.getInstance(order_no,order_status);
    }

    private void initView() {
        // The title starts as the kitchen name from the intent, and setTitle can replace it later.
        initWhiteTitleBar(ivBack, tvTitle, kitchen_name );

        TabLayoutAdapter mTabAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), titles, fragments);
        vpContainer.setAdapter(mTabAdapter);

        int count = mTabAdapter.getCount();
        // One custom tab view is added per adapter page, in order, so tab i matches page i.
        for (int i = 0; i < count ; i++) {
            TabLayout.Tab tab = tlTabs.newTab();
            View mTabView = mTabAdapter.getTabView(i);
            tab.setCustomView(mTabView);
            tlTabs.addTab(tab);
        }
    }

    public void setTitle(String title) {
        kitchen_name = title;
        // kitchen_name is updated as well, so a later complaint intent carries the new name; with
        // the concatenation a null title shows as the text null.
        tvTitle.setText("" + title);
    }

    private void initListener() {
        // These two listeners keep the tabs and the pager in step in both directions.
        tlTabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContainer));
        vpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabs));
        // An order status of 20 opens on the detail tab, and any other status opens on the status
        // tab.
        vpContainer.setCurrentItem(order_status == 20 ? 1 : 0);
        ivCall.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mComplaintBtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finishToMian();
                break;
            case R.id.iv_call:
                // The phone panel is shown in place; its numbers come from fillView in the
                // load-phone event handler.
                phoneDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.complaint_btn:
                // The complaint screen receives the order number, kitchen id and kitchen name.
                Intent intent = new Intent(mContext, ComplaintActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("kitchen_id", kitchen_id);
                intent.putExtra("kitchen_name", kitchen_name);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void callKitchen(){

        // Returns without calling when neither kind of order data has been supplied.
        if (mStatusData == null && mDetailData == null) return;

        String kitchen_phone = "";
        String dialogContentTip = "";

        // Detail data takes precedence: when both are set, the phone number and tip come from
        // mDetailData.
        if (mDetailData != null) {
            kitchen_phone = mDetailData.getKitchen_phone();
            dialogContentTip = mDetailData.getTel_msg();
        } else {
            kitchen_phone = mStatusData.getKitchen().getKitchen_phone();
            dialogContentTip = mStatusData.getTel_msg();
        }

        PhoneManager.build(OrderDetailActivity.this).callKitchen(kitchen_id, kitchen_phone, dialogContentTip);
    }

    /**
     * 厨房位置信息跳转厨房地图
     */
    public void gotoHJKitchenMapActivity() {
        // Without kitchen location data there is nothing to show, so no map screen is opened.
        if(mStatusData == null || mStatusData.getKitchen() == null) {
            return;
        }

        OrderStatusKitchen kitchen = mStatusData.getKitchen();

        Intent intent = new Intent(this, HJKitchenMapActivity.class);
        intent.putExtra("latitude",kitchen.getLatitude());
        intent.putExtra("longitude",kitchen.getLongitude());
        intent.putExtra("name",kitchen.getKitchen_name());
        intent.putExtra("address",kitchen.getAddress());
        intent.putExtra("distance",kitchen.getDistance());
        intent.putExtra("kitchen_id",kitchen.getKitchen_id());
        intent.putExtra("is_kitchen_detail",false);
        intent.putExtra("house_number",kitchen.getHouse_number());
        startActivity(intent);
    }

    public View getViewMap(){
        return viewMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity entity) {
        switch (entity.getType()) {
            case "type_comment_ok_back_order_detail"://评论成功，返回订单详情
                ShowActivityUtils sUtils = new ShowActivityUtils(this,
                        "CommentSuccess", "", "", "", order_no, "","");
                sUtils.getShowDialog();
                break;
            case "type_order_load_phone_ok":
                int is_expired = entity.getArg1(); // 0 时隐藏投诉
                String dm_phone = entity.getStr();
                String cooker_phone = entity.getStr2(); // 打给卖家

                // mCallLine always takes the same visibility as the complaint button.
                if(is_expired == 0){
                    mComplaintBtn.setVisibility(View.GONE);
                    mCallLine.setVisibility(View.GONE);
                }else{
                    mComplaintBtn.setVisibility(View.VISIBLE);
                    mCallLine.setVisibility(View.VISIBLE);
                }

                // The phone panel receives the same expiry flag along with both phone numbers and
                // the order and kitchen details.
                phoneDialog.fillView(dm_phone,cooker_phone,is_expired, order_no, kitchen_id, kitchen_name);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The map view is resumed before super.onResume, and onPause below pauses it before
        // super.onPause.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Sets the global KITCHEN_FROM value to other, unregisters from events and destroys the
        // map; after this, viewMap is null, so getViewMap returns null.
        GlobalParams.KITCHEN_FROM = "other";
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        viewMap = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that onCreate passes back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back goes only through finishToMian; super is not called, so the default back handling
        // is skipped.
        finishToMian();
    }
}
