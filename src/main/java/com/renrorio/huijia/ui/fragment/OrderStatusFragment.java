/*
 * Shows one order's progress as a reversed timeline list, an optional map of the delivery trace,
 * and a two-button action bar whose labels and click handlers depend on the order status code.
 * Public callback methods read results out of the inherited mModel, and getOrderStatusCallBack
 * fans out into further requests whose callbacks update the map, the adapter's page data and a
 * floating red-packet image. Loading, normal, no-network and error states are shown by toggling
 * the visibility of the same bound views. A handler ticks once a second between onResume and
 * onStop to refresh remaining times in the adapter. EventBus events from other screens trigger
 * reloads, a silent cancel or closing the activity.
 */
package com.renrorio.huijia.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.framework.util.ToastTip;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OrderStatusAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.OrderControl;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.CheckRefund;
import com.renrorio.huijia.model.JumpUrl;
import com.renrorio.huijia.model.MPage;
import com.renrorio.huijia.model.OrderStatus;
import com.renrorio.huijia.model.OrderStatusData;
import com.renrorio.huijia.model.OrderStatusItem;
import com.renrorio.huijia.model.OrderStatusKitchen;
import com.renrorio.huijia.model.OrderStatusTime;
import com.renrorio.huijia.model.OrderTrace;
import com.renrorio.huijia.model.OrderTraceData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.ChargeBackActivity;
import com.renrorio.huijia.ui.activity.DispatchMapActivity;
import com.renrorio.huijia.ui.activity.OrderCommentActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.PayActivity;
import com.renrorio.huijia.ui.activity.UserCommentActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.PhoneManager;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that pulling rlRefresh, registered in initListener, calls
 * onRefresh.
 */
public class OrderStatusFragment extends BaseFragment<OrderControl> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Action-bar labels. STRING_CALL_KITCHEN and STRING_CUIDAN hold identical text, so either
     * constant shows the same label.
     */
    private static final String STRING_CALL_KITCHEN = "我要催单";
    private static final String STRING_RE_ORDER = "再次下单";
    private static final String STRING_GO_COMMENT = "去评价";
    private static final String STRING_GOON_PAY = "去支付";
    private static final String STRING_CANCEL_ORDER = "取消订单";
    private static final String STRING_TUIDAN = "我要退单";
    private static final String STRING_SEE_COMMENT = "查看评价";
    private static final String STRING_JIUCAN = "我已就餐";
    private static final String STRING_CUIDAN = "我要催单";
    /**
     * A Message.what code for the remaining-time tick, not a delay in milliseconds. The tick
     * interval is the 1000 ms in enqueueChangeRemainingTimeMessage.
     */
    public static final int CHANGE_REMAINING_TIME = 5000;

    @Bind(R.id.lv_order)
    ListView lvOrder;
    @Bind(R.id.rl_refresh)
    RefreshLayout rlRefresh;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @Bind(R.id.bottom_divider)
    View bottomDivider;
    @Bind(R.id.tv_left_next)
    TextView tvLeftNext;
    @Bind(R.id.tv_right_next)
    TextView tvRightNext;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.mapview)
    MapView mMapview;

    /**
     * The inflated root is kept across onCreateView calls, so the layout, map and adapter survive
     * the view being torn down and re-attached.
     */
    private View view;
    /**
     * Cast from the host in onCreate, so the host must be an OrderDetailActivity. The fragment
     * reads and writes its public fields such as mStatusData, kitchen_id, kitchen_name and
     * is_pay_order.
     */
    private OrderDetailActivity mActivity;
    private String order_no;
    /**
     * Starts as the argument value and is overwritten with the server's status on each successful
     * load. checkStatusButton and the 390/603 click handler switch on it.
     */
    private int order_status;
    private OrderStatusData mStatusData;
    private OrderStatusAdapter mAdapter;
    private PrettyMaterialDialog prettyMaterialDialog;
    private AMap aMap;
    /**
     * Makes the pay-success dialog appear at most once per fragment instance, even though the
     * status reloads on every resume, refresh and event.
     */
    private boolean isShowPaySuccessDialog = false;
    /**
     * Copy of the status taken when the timeline is built. initlagLng chooses the second map
     * marker from it.
     */
    private int state;

    /**
     * Puts the order number and status in the arguments Bundle so they survive fragment
     * recreation. onCreate reads them back with the same keys.
     */
    public static OrderStatusFragment getInstance(String order_no, int order_status) {
        Bundle bundle = new Bundle();
        bundle.putString("order_no", order_no);
        bundle.putInt("order_status", order_status);
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (OrderDetailActivity) getActivity();
        order_no = getArguments().getString("order_no");
        order_status = getArguments().getInt("order_status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_status, null);
            ButterKnife.bind(this, view);
            // MapView needs the host lifecycle forwarded to it. onCreate comes first, and
            // onResume, onPause, onSaveInstanceState and onDestroy are forwarded further down.
            mMapview.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mMapview.getMap();
            }
            // The map is a static preview with no zoom buttons, gestures or location layer. The
            // only interaction is the tap handler set in initlagLng.
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
            settings.setAllGesturesEnabled(false);
            settings.setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(false);
            initData();
            initView();
            initListener();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Binding again on every call restores the fields that onDestroyView's unbind nulled when
        // a kept view is re-attached.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView so each view lifetime registers once.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        prettyMaterialDialog = new PrettyMaterialDialog(mActivity);
    }

    /**
     * The red-packet icon starts hidden until getActivityJumpUrlCallBack finds an image, load-more
     * is disabled, and the screen starts in the loading state.
     */
    private void initView() {
        setContentTypeface(tvLeftNext, tvRightNext);
        rlRefresh.setColorSchemeResources(R.color.red);
        ivRedPacket.setVisibility(View.GONE);
        rlRefresh.setHaveLoadingView(false);
        rlRefresh.setCanLoad(false);
        rlRefresh.setOnScrollListener(new RefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fades the floating red-packet icon while the list moves: 1.0 when idle, 0.6
                // while dragging, 0.8 while flinging and 0.4 for any other state.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停止
                        ivRedPacket.setAlpha(1.0f);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://拖动
                        ivRedPacket.setAlpha(0.6f);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://滑动
                        ivRedPacket.setAlpha(0.8f);
                        break;
                    default:
                        ivRedPacket.setAlpha(0.4f);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        showLoading();
    }

    private void initListener() {
        rlRefresh.setOnRefreshListener(this);
    }

    /**
     * Shared reload entry point, called from visibility changes, onResume, onRefresh, events, the
     * no-network retry tap and successful cancel or finish. Offline it shows a toast and the
     * retryable no-network layout instead of requesting.
     */
    private void initRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showToast(mActivity.getString(R.string.s_no_net));
            showNoNet();
        } else {
            mControl.getOrderStatus(order_no);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            initRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "TYPE_LOGIN_SUCCESS":
            case "type_update_order_status":
                initRequest();
                break;
            case "type_cancel_order":
                // An externally requested cancel uses the no-dialog variant and is sent only when
                // online and logged in.
                if (checkNetAndLogin()) {
                    mControl.cancelOrderWithNoDialog(order_no);
                }
                break;
            case "type_add_order_ok_close_activity":
            case "type_custom_dish_add_order_ok_close_activity":
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (aMap != null) {
            aMap.clear();
            aMap.reloadMap();
        }
        initRequest();
    }

    public void getOrderStatusCallBack() {
        // Stops the refresh spinner first, so it stops whatever the outcome.
        rlRefresh.setRefreshing(false);
        OrderStatus entity = (OrderStatus) mModel.get(OrderStatus.class.getSimpleName());
        // A missing entity or missing data shows the error layout. Once data exists, the normal
        // layout is shown even when the code is non-zero, and the code is then handled separately.
        if (entity != null && entity.getData() != null) {
            showNormalData();
            // Code 202 starts the login flow, any other non-zero code shows the server message,
            // and only 0 proceeds.
            if (entity.getCode() == 202) {
                loginInOtherWay(mActivity);
            } else if (entity.getCode() != 0) {
                showToast(entity.getMsg());
            } else {
                mStatusData = entity.getData();
                // Shares the loaded data with the activity so it can use the same status object.
                mActivity.mStatusData = mStatusData;
                String call_phone = mStatusData.getDm_phone();
                // The kitchen phone is null when the order has no kitchen, and the event carries
                // that null along.
                String kitchen_phone = mStatusData.getKitchen() == null ? null : mStatusData.getKitchen().getKitchen_phone();
                int is_expired = mStatusData.getCan_complain();
                // The first payload value is can_complain, although the local variable is named
                // is_expired.
                EventBus.getDefault().post(new EventEntity(
                        "type_order_load_phone_ok", is_expired, call_phone, kitchen_phone));

                OrderStatusKitchen kitchen = mStatusData.getKitchen();
                if (kitchen != null) {
                    mActivity.kitchen_id = kitchen.getKitchen_id();
                    mActivity.kitchen_name = kitchen.getKitchen_name();
                    mActivity.setTitle(mActivity.kitchen_name);
                }

                order_status = mStatusData.getOrder_status();
                // The pay-success dialog appears only for status 100 or 101, only when the
                // activity was opened from payment, and only once.
                if ((order_status == 100 || order_status == 101) && !isShowPaySuccessDialog && mActivity.is_pay_order) {
                    isShowPaySuccessDialog = true;
                    ShowActivityUtils sUtils = new ShowActivityUtils(getActivity(), "PaySuccess", "", "", "",
                            order_no, "", "");
                    sUtils.getShowDialog();
                }
                // Configures the buttons before the timeline is built, using the order_status just
                // assigned. This happens even if the timeline turns out to be empty.
                checkStatusButton();

                // Flattens the time groups into one list, stamping each item with its group's
                // time, and then reverses it. Example: groups t1:[a1,a2] and t2:[b1] give
                // [a1,a2,b1], which reverses to [b1,a2,a1]. An empty or null time list shows the
                // error layout instead.
                List<OrderStatusTime> timeList = mStatusData.getTime_list();
                if (timeList != null && timeList.size() != 0) {
                    statusList = new ArrayList<OrderStatusItem>();
                    for (int i = 0; i < timeList.size(); i++) {
                        List<OrderStatusItem> data = timeList.get(i).getList();
                        for (int j = 0; j < data.size(); j++) {
                            OrderStatusItem orderStatusItem = data.get(j);
                            orderStatusItem.setDate(timeList.get(i).getTime());
                            statusList.add(orderStatusItem);
                        }
                    }
                    state = mStatusData.getOrder_status();
                    Collections.reverse(statusList);
                    // A new adapter is built on every successful load rather than updating the old
                    // one.
                    mAdapter = new OrderStatusAdapter(mActivity, statusList, mStatusData);

                    // The trace request is made only when the server reports a current coordinate.
                    // Otherwise the map is hidden. The list gets the adapter in both branches.
                    if (!TextUtils.isEmpty(mStatusData.getCurrent_coordinate())) {
                        mControl.getOrderTrace(order_no);
                        lvOrder.setAdapter(mAdapter);
                    } else {
                        mMapview.setVisibility(View.GONE);
                        lvOrder.setAdapter(mAdapter);
                    }

                    // The page banner is requested after every successful timeline build. Its
                    // result is applied in getMPageByPageKeyCallBack.
                    mControl.getMPageByPageKey("orderlife");

                } else {
                    showExceptionData();
                }
            }
        } else {
            showExceptionData();
        }
    }

    /**
     * Rebuilt from scratch on each successful load and handed to the new adapter.
     */
    List<OrderStatusItem> statusList = null;

    /**
     * Relies on mAdapter having been created by an earlier successful status load. A missing
     * entity, a non-zero code, missing data or an empty URL passes null, which clears the
     * adapter's page data.
     */
    public void getMPageByPageKeyCallBack() {
        MPage entity = (MPage) mModel.get("getMPageByPageKey");
        boolean dataIsNull = entity == null || entity.getCode() != 0
                || entity.getData() == null || StringUtil.isEmpty(entity.getData().getUrl());
        mAdapter.setMPageData(dataIsNull ? null : entity.getData());
        mAdapter.notifyDataSetChanged();
    }

    // ticks once per second to refresh the remaining time shown by the adapter
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null adapter before the first load only skips the update. The message is
            // rescheduled either way, so the tick keeps running.
            if (msg.what == CHANGE_REMAINING_TIME) {
                if (OrderStatusFragment.this.mAdapter != null) {
                    mAdapter.changeRemainingTime();
                }
                enqueueChangeRemainingTimeMessage();
            }
        }
    };

    /**
     * The hasMessages check keeps at most one tick pending. Calling this from both onResume and
     * handleMessage therefore never runs two loops at double speed.
     */
    private void enqueueChangeRemainingTimeMessage() {
        if (!mHandler.hasMessages(CHANGE_REMAINING_TIME)) {
            Message message = mHandler.obtainMessage();
            message.what = CHANGE_REMAINING_TIME;
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Stops the tick loop only. Runnables posted to mHandler, such as the delayed reload in
     * cancelOrderCallBack, are not removed by this what code.
     */
    private void removeChangeRemainingTimeMessage() {
        if (mHandler.hasMessages(CHANGE_REMAINING_TIME)) {
            mHandler.removeMessages(CHANGE_REMAINING_TIME);
        }
    }


    /**
     * Shows the red-packet image only when the code is 0 and the image URL is non-empty. Otherwise
     * the icon keeps whatever visibility it already had. Tapping it opens the "orderlife" dialog
     * for this order.
     */
    public void getActivityJumpUrlCallBack() {
        JumpUrl entity = (JumpUrl) mModel.get(JumpUrl.class.getSimpleName());
        if (entity != null && entity.getData() != null && entity.getCode() == 0) {
            String imageUrl = entity.getData().getImage_url();
            if (!TextUtils.isEmpty(imageUrl)) {
                ivRedPacket.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(imageUrl, ivRedPacket, ImageLoaderUtils.mWhiteOptions);
                ivRedPacket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowActivityUtils sUtils = new ShowActivityUtils(OrderStatusFragment.this.mActivity,
                                "orderlife", "", "", "", order_no, "", "");
                        sUtils.getShowDialog();
                    }
                });
            }
        }
    }

    /**
     * Returns true only when the device is online and the user is logged in. Otherwise it shows
     * the no-network toast or starts the login flow and returns false.
     */
    private boolean checkNetAndLogin() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
        } else if (!isLogin()) {
            loginInOtherWay(mActivity);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the bound views are null, as they are after onDestroyView unbinds them.
     */
    private void showNoNet() {
        if (rlBottom != null) {
            rlBottom.setVisibility(View.GONE);
            lvOrder.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.hideBottomLogo(true);
            emptyLayout.setErrorType(1);
            // Making the empty layout clickable turns a tap on it into a retry of initRequest.
            emptyLayout.setClickable(true);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRequest();
                }
            });
        }
    }

    /**
     * Unlike showNoNet, the empty layout here is not clickable, so a tap does not retry.
     */
    private void showExceptionData() {
        rlBottom.setVisibility(View.GONE);
        lvOrder.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.hideBottomLogo(true);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("加载数据异常啦");
        emptyLayout.setClickable(false);
    }

    private void showNormalData() {
        rlBottom.setVisibility(View.VISIBLE);
        lvOrder.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        rlBottom.setVisibility(View.GONE);
        lvOrder.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapview != null) mMapview.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapview != null) mMapview.onResume();
        enqueueChangeRemainingTimeMessage();
        initRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapview != null) mMapview.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeChangeRemainingTimeMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is looked up in the kept root because mMapview was already nulled by
        // ButterKnife.unbind in onDestroyView, which runs before onDestroy.
        MapView mapView = view == null ? null : (MapView) view.findViewById(R.id.mapview);
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes both buttons visible and then lets each status case hide the left one or set new text
     * and listeners. A status with no case keeps the previous texts and listeners. Statuses that
     * set requestRedIcon ask for a red-packet image, and all others hide it. Example: status 300
     * with kitchen_refund_status 2 hides the left button and the right one calls cuiDan(0).
     */
    private void checkStatusButton() {
        if (mStatusData == null) {
            return;
        }
        tvLeftNext.setVisibility(View.VISIBLE);
        tvRightNext.setVisibility(View.VISIBLE);
        int can_refund = mStatusData.getKitchen_support_refund();
        int kitchen_refund_status = mStatusData.getKitchen_refund_status();
        boolean requestRedIcon = false;
        switch (order_status) {
            case -1:
            case -2:
                tvLeftNext.setVisibility(View.GONE);
                tvRightNext.setText(STRING_RE_ORDER);
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // KITCHEN_FROM is set before navigating, so the kitchen screen can tell
                        // that this visit is a re-order.
                        GlobalParams.KITCHEN_FROM = "reOrder";
                        NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
                    }
                });
                break;
            case 0:
                tvLeftNext.setText(STRING_CANCEL_ORDER);
                tvRightNext.setText(STRING_GOON_PAY);
                tvLeftNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOnPay();
                    }
                });
                break;
            case 100:
            case 101:
                requestRedIcon = true;
                tvLeftNext.setText(STRING_CANCEL_ORDER);
                tvRightNext.setText(STRING_CALL_KITCHEN);
                tvLeftNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.callKitchen();
                    }
                });
                break;
            case 200:
            case 601:
            case 602:
                tvLeftNext.setVisibility(View.GONE);
                tvRightNext.setText(STRING_RE_ORDER);
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalParams.KITCHEN_FROM = "reOrder";
                        NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
                    }
                });
                break;
            case 300:
            case 404:
            case 405:
                requestRedIcon = true;
                // The refund button is offered only when kitchen_refund_status is not 2 and
                // kitchen_support_refund is not 0. Otherwise only the right button stays, calling
                // cuiDan(0).
                if (kitchen_refund_status == 2 || can_refund == 0) {
                    tvLeftNext.setVisibility(View.GONE);
                    tvRightNext.setText(STRING_CALL_KITCHEN);
                    tvRightNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cuiDan(0);
                        }
                    });
                } else {
                    tvLeftNext.setText(STRING_TUIDAN);
                    tvLeftNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tuiDan();
                        }
                    });
                    tvRightNext.setText(STRING_CUIDAN);
                    tvRightNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cuiDan(0);
                        }
                    });
                }
                break;
            case 302:
                requestRedIcon = true;
                tvLeftNext.setVisibility(View.GONE);
                tvRightNext.setText(STRING_JIUCAN);
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishOrder();
                    }
                });
                break;
            case 301:
            case 400:
            case 401:
            case 402:
            case 403:
                requestRedIcon = true;
                tvLeftNext.setText(STRING_CUIDAN);
                tvRightNext.setText(STRING_JIUCAN);
                tvLeftNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These statuses call cuiDan with type 1, which can show the phone dialog.
                        // The statuses 300/404/405 above pass 0.
                        cuiDan(1);
                    }
                });
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishOrder();
                    }
                });
                break;
            case 500:
                requestRedIcon = true;
                // An expired order offers only re-order. A commented order offers viewing the
                // comment plus re-order. Otherwise it offers re-order plus going to the comment
                // screen.
                if (mStatusData.getIs_expired() == 1) {
                    tvLeftNext.setVisibility(View.GONE);
                    tvRightNext.setText(STRING_RE_ORDER);
                    tvRightNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalParams.KITCHEN_FROM = "reOrder";
                            NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
                        }
                    });
                } else if (mStatusData.getIs_comment() == 1) {
                    tvLeftNext.setText(STRING_SEE_COMMENT);
                    tvLeftNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigateManager.gotoAppointedActivity(mActivity, UserCommentActivity.class);
                        }
                    });
                    tvRightNext.setText(STRING_RE_ORDER);
                    tvRightNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalParams.KITCHEN_FROM = "reOrder";
                            NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
                        }
                    });
                } else {
                    tvLeftNext.setText(STRING_RE_ORDER);
                    tvLeftNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalParams.KITCHEN_FROM = "reOrder";
                            NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
                        }
                    });
                    tvRightNext.setText(STRING_GO_COMMENT);
                    tvRightNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoOrderCommentActivity();
                        }
                    });
                }
                break;
            case 600:
                tvLeftNext.setVisibility(View.GONE);
                tvRightNext.setText(STRING_CALL_KITCHEN);
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.callKitchen();
                    }
                });
                break;
            case 390:
            case 603:
                tvLeftNext.setVisibility(View.GONE);
                tvRightNext.setText(STRING_CALL_KITCHEN);
                tvRightNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads order_status when the button is tapped, not when the listener is
                        // set. Status 390 calls cuiDan(0) and status 603 calls cuiDan(1).
                        if (order_status == 390) {
                            cuiDan(0);
                        } else {
                            cuiDan(1);
                        }
                    }
                });
                break;
            default:
                break;
        }
        // Only statuses that set requestRedIcon fetch the red-packet image. Every other status
        // hides the icon, so it does not linger from an earlier status.
        if (requestRedIcon) {
            mControl.getActivityJumpUrl(order_no, "ShareRedPackage");
        } else {
            ivRedPacket.setVisibility(View.GONE);
        }
    }

    private void cancelOrder() {
        // Net and login are checked when the user confirms, not when the dialog opens.
        prettyMaterialDialog.show("确定要取消订单？", "确定取消", "不取消了"
                , new PrettyMaterialDialog.OnPositiveButtonListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (checkNetAndLogin()) {
                            mControl.cancelOrder(order_no);
                        }
                    }
                });
    }

    /**
     * A null entity does nothing. On code 0 it waits 1000 ms, then reloads the status and posts
     * type_update_my_order so other screens refresh their order lists.
     */
    public void cancelOrderCallBack() {
        BaseEntity entity = (BaseEntity) mModel.get(BaseEntity.class.getSimpleName());
        if (entity != null) {
            if (entity.getCode() == 202) {
                loginInOtherWay(mActivity);
            } else if (entity.getCode() != 0) {
                ToastTip.show(entity.getMsg());
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initRequest();
                        EventBus.getDefault().post(new EventEntity("type_update_my_order"));
                    }
                }, 1000);
            }
        }
    }

    private void goOnPay() {
        // Reads mStatusData, which is always set before checkStatusButton attaches the status-0
        // listener that calls this.
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("isOrder", false);
        intent.putExtra("order_no", order_no);
        intent.putExtra("to_pay_fee", mStatusData.getTo_pay_fee());
        intent.putExtra("kitchen_id", mStatusData.getKitchen().getKitchen_id());
        intent.putExtra("kitchen_name", mStatusData.getKitchen().getKitchen_name());
        startActivity(intent);
    }

    /**
     * The dialog phone is dm_phone, or service_phone when dm_phone is empty. A prompt_type of 0,
     * or a type of 0, goes straight to PhoneManager with the kitchen phone and prompt message.
     * Otherwise a dialog shows the prompt and a call button. Example: type 1, prompt_type 2 and an
     * empty dm_phone give a dialog offering the service phone.
     */
    private void cuiDan(final int type) {
        final int prompt_type = mStatusData.getPrompt_type();
        final String call_phone;
        if (TextUtils.isEmpty(mStatusData.getDm_phone())) {
            call_phone = mStatusData.getService_phone();
        } else {
            call_phone = mStatusData.getDm_phone();
        }
        final String prompt_msg = mStatusData.getPrompt_msg();
        final String kitchen_phone = mStatusData.getKitchen().getKitchen_phone();
        if (prompt_type == 0) {
            PhoneManager.build(mActivity).callKitchen(mActivity.kitchen_id, kitchen_phone, prompt_msg);

        } else if (type == 0) {
            PhoneManager.build(mActivity).callKitchen(mActivity.kitchen_id, kitchen_phone, prompt_msg);

        } else {
            prettyMaterialDialog.show(prompt_msg, "呼叫" + call_phone, "取消"
                    , new PrettyMaterialDialog.OnPositiveButtonListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call_phone));
                            startActivity(intent);
                        }
                    });
        }
    }

    private void tuiDan() {
        if (checkNetAndLogin()) {
            // Asks the server whether a refund is possible. The answer is handled in
            // checkRefundCallBack.
            mControl.checkRefund(order_no);
        }
    }

    public void checkRefundCallBack() {
        CheckRefund entity = (CheckRefund) mModel.get(CheckRefund.class.getSimpleName());
        if (entity != null) {
            if (entity.getCode() == 202) {
                loginInOtherWay(mActivity);
            } else if (entity.getCode() != 0) {
                ToastTip.show(entity.getMsg());
            } else {
                showRefundDialog(entity);
            }
        }
    }

    private void showRefundDialog(CheckRefund entity) {
        String content = "暂时无法退单哦";
        // can_refund equal to 1 opens the refund screen directly. Otherwise a dialog shows the
        // server's toast text, or the default text when that is empty, and its positive listener
        // does nothing.
        if (entity.getData() != null && entity.getData().getCan_refund() == 1) {
            gotoTuiDanActivity();
        } else {
            if (entity.getData() != null && !TextUtils.isEmpty(entity.getData().getToast())) {
                content = entity.getData().getToast();
            }
            prettyMaterialDialog.show(content, "确定", "先不用了"
                    , new PrettyMaterialDialog.OnPositiveButtonListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                        }
                    });
        }
    }

    private void gotoOrderCommentActivity() {
        Intent intent = new Intent(mContext, OrderCommentActivity.class);
        intent.putExtra("order_no", order_no);
        intent.putExtra("isFromOrderList", false);
        startActivity(intent);
    }

    private void gotoTuiDanActivity() {
        Intent intent = new Intent(mContext, ChargeBackActivity.class);
        intent.putExtra("kitchen_id", mStatusData.getKitchen().getKitchen_id());
        intent.putExtra("refund_type", mStatusData.getRefund_type());
        intent.putExtra("order_no", order_no);
        intent.putExtra("phone", mStatusData.getKitchen().getKitchen_phone());
        intent.putExtra("tel_msg", mStatusData.getTel_msg());
        startActivity(intent);
        // The first argument is the enter animation for ChargeBackActivity. The 0 means the
        // current activity gets no exit animation.
        mActivity.overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    private void finishOrder() {
        String contentText = "确认已收餐？";
        // Picks the confirmation text by send_type 1, 2 or 3. Any other value keeps the send_type
        // 1 text.
        switch (mStatusData.getSend_type()) {
            case 1:
                contentText = "确认已收餐？";
                break;
            case 2:
                contentText = "确认已取餐？";
                break;
            case 3:
                contentText = "确认已就餐？";
                break;
        }
        prettyMaterialDialog.show(contentText, "确认", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                if (checkNetAndLogin()) {
                    mControl.finishOrder(order_no);
                }
            }
        });
    }

    public void finishOrderCallBack() {
        BaseEntity entity = (BaseEntity) mModel.get(BaseEntity.class.getSimpleName());
        if (entity != null) {
            if (entity.getCode() == 202) {
                loginInOtherWay(mActivity);
            } else if (entity.getCode() != 0) {
                ToastTip.show(entity.getMsg());
            } else {
                initRequest();
                EventBus.getDefault().post(new EventEntity("type_update_my_order"));
                gotoOrderCommentActivity();
            }
        }
    }

    /**
     * Points come as "longitude,latitude" strings, so str[1] becomes the latitude. Example:
     * "116.40,39.90" gives LatLng(39.90, 116.40). A point that does not split into exactly two
     * parts adds no marker. The walk point is always tried. The second marker depends on state:
     * 400 is the kitchen, and 401, 402 and 500 are the user. Other states fall back to
     * distr_status, where 2 is the kitchen and anything else is the user.
     */
    public void initlagLng(OrderTraceData logistics) {
        mMapview.setVisibility(View.VISIBLE);
        if (logistics != null) {
            LatLngBounds.Builder b = LatLngBounds.builder();
            if (!TextUtils.isEmpty(logistics.getWalk_point())) {
                String str[] = logistics.getWalk_point().split(",");
                if (str.length == 2) {
                    LatLng latLng1 = new LatLng(Double.valueOf(str[1]), Double.valueOf(str[0]));
                    aMap.addMarker(getMarkerOptions(R.drawable.ic_map_send, latLng1));
                    b.include(latLng1);
                }
            }
            switch (state) {
                case 400:
                    if (!TextUtils.isEmpty(logistics.getKitchen_point())) {
                        String str[] = logistics.getKitchen_point().split(",");
                        if (str.length == 2) {
                            LatLng latLng3 = new LatLng(Double.valueOf(str[1]), Double.valueOf(str[0]));
                            aMap.addMarker(getMarkerOptions(R.drawable.ic_map_kitchen, latLng3));
                            b.include(latLng3);
                        }
                    }
                    break;
                case 401:
                case 402:
                case 500:
                    if (!TextUtils.isEmpty(logistics.getUser_point())) {
                        String str[] = logistics.getUser_point().split(",");
                        if (str.length == 2) {
                            LatLng latLng2 = new LatLng(Double.valueOf(str[1]), Double.valueOf(str[0]));
                            aMap.addMarker(getMarkerOptions(R.drawable.ic_map_user, latLng2));
                            b.include(latLng2);
                        }
                    }
                    break;
                default:
                    switch (mStatusData.getDistr_status()) {
                        case 2:
                            if (!TextUtils.isEmpty(logistics.getKitchen_point())) {
                                String str[] = logistics.getKitchen_point().split(",");
                                if (str.length == 2) {
                                    LatLng latLng3 = new LatLng(Double.valueOf(str[1]), Double.valueOf(str[0]));
                                    aMap.addMarker(getMarkerOptions(R.drawable.ic_map_kitchen, latLng3));
                                    b.include(latLng3);
                                }
                            }
                            break;
                        default:
                            if (!TextUtils.isEmpty(logistics.getUser_point())) {
                                String str[] = logistics.getUser_point().split(",");
                                if (str.length == 2) {
                                    LatLng latLng2 = new LatLng(Double.valueOf(str[1]), Double.valueOf(str[0]));
                                    aMap.addMarker(getMarkerOptions(R.drawable.ic_map_user, latLng2));
                                    b.include(latLng2);
                                }
                            }
                            break;
                    }
                    break;
            }
            // Fits the camera to every included point, with 50 dp padding on the first two sides
            // and 70 dp on the other two, converted to pixels.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(b.build(),
                    DensityUtil.dip2px(getActivity(), 50), DensityUtil.dip2px(getActivity(), 50),
                    DensityUtil.dip2px(getActivity(), 70), DensityUtil.dip2px(getActivity(), 70)));
            // Gestures were disabled in onCreateView, so tapping the map is its only action. The
            // tap opens the full dispatch map with the order number, status and distribution
            // status.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent intent = new Intent(mActivity, DispatchMapActivity.class);
                    intent.putExtra("order_no", mStatusData.getOrder_no());
                    intent.putExtra("status", mStatusData.getOrder_status());
                    intent.putExtra("stateDistr", mStatusData.getDistr_status());
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    private MarkerOptions getMarkerOptions(int resID, LatLng latlng) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(resID));
        options.position(latlng);
        return options;
    }

    public void getOrderTraceCallBack() {
        // The trace result is keyed by the literal "getOrderTrace", not a class name. The map is
        // drawn only for code 0 with non-null data.
        OrderTrace entity = (OrderTrace) mModel.get("getOrderTrace");
        if (entity != null && entity.getCode() == 0 && entity.getData() != null) {
            initlagLng(entity.getData());
        }
    }
}
