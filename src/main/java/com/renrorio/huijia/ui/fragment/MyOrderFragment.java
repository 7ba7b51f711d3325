/*
 * Shows one category of the user's orders, chosen by the int passed to getInstance, as a list with
 * pull-to-refresh and load-more paging. Requests go through mControl. The two public callbacks
 * then read the responses from mModel under "MyOrderList" and "MyOrderListMore", and switch
 * between loading, list, empty and no-network states by changing which bound views are visible.
 * The marker string is the paging cursor shared by both paths: it is cleared by each first-page
 * request and replaced from each non-empty response, and load-more stays enabled only while it is
 * non-empty. The root view is inflated once and reused across view recreations.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.MyOrderAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.MyOrder;
import com.renrorio.huijia.model.MyOrderItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment<PageControl>
        implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.lv_order)
    ListView lvOrder;
    @Bind(R.id.rl_refresh)
    RefreshLayout rlRefresh;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;

    private MyOrderAdapter mAdapter;

    private View rootView;
    /**
     * Replaced in onCreate by the argument; only type 0 treats response code 202 as a login
     * redirect.
     */
    private int type = 4;
    /**
     * Paging cursor sent with load-more requests; empty until a first-page response supplies one.
     */
    private String marker = "";

    /**
     * Storing type in the argument Bundle lets the framework restore it when it recreates the
     * fragment, which a constructor parameter would not.
     */
    public static MyOrderFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

        // Requires arguments set by getInstance; a fragment constructed directly has null
        // arguments and this line throws.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first view creation inflates, binds and issues the initial full-screen request.
        // Later ones reuse rootView, which must first be detached from its old parent because a
        // view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order, null);
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            initRequest(false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binds again on the reuse path because onDestroyView's unbind nulled the fields.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so registration is paired with each
        // view lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * init Views.
     */
    private void initView() {
        rlRefresh.setColorSchemeResources(R.color.red);
        rlRefresh.setHaveLoadingView(true);
    }

    /**
     * 设置监听.
     */
    private void initListener() {
        rlRefresh.setOnRefreshListener(this);
        rlRefresh.setOnLoadListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        // Both events reload the first page as a refresh, which keeps the current list on screen
        // instead of switching to the full loading bar.
        switch (event.getType()) {
            case "TYPE_LOGIN_SUCCESS":
            case "type_update_my_order":
                initRequest(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        initRequest(true);
    }

    @Override
    public void onLoad() {
        loadingMoreRequest();
    }

    /**
     * 发起网络请求.
     */
    private void initRequest(boolean isRefresh) {
        // With isRefresh false the list is hidden behind the loading bar; with true the list stays
        // while the swipe indicator shows.
        if (CheckNetUtils.checkNet(mActivity)) {
            showLoading(isRefresh);
            // Cleared so a cursor from earlier pages cannot be sent before the new first page
            // arrives.
            marker = "";
            mControl.getMyOrderList(type);
        } else {
            // No request is sent, so the swipe indicator is stopped here rather than in a
            // callback.
            rlRefresh.setRefreshing(false);
            showToast(mActivity.getString(R.string.s_no_net));
            showNoNet();
        }
    }

    /**
     * 上拉加载更多.
     */
    private void loadingMoreRequest() {
        if (CheckNetUtils.checkNet(mActivity)) {
            mControl.getMyOrderListMore(type, marker);
        } else {
            showToast(mActivity.getString(R.string.s_no_net));
        }
    }

    /**
     * A missing response or data shows the empty page. For type 0, code 202 calls loginInOtherWay.
     * An empty list shows the empty page and disables load-more. Otherwise the list is shown with
     * a new adapter, discarding rows from earlier pages.
     */
    public void getMyOrderListCallBack() {
        rlRefresh.setRefreshing(false);

        MyOrder myOrder = (MyOrder) mModel.get("MyOrderList");
        if (myOrder != null && myOrder.getData() != null) {
            if (type == 0 && myOrder.getCode() == 202) {
                loginInOtherWay(mActivity);
            } else {
                List<MyOrderItem> list = myOrder.getData().getList();
                if (list == null || list.size() == 0) {
                    showNoData();
                    rlRefresh.setCanLoad(false);
                } else {
                        showNormalData();
                        marker = myOrder.getData().getMarker();
                        // For example, a marker of "" disables load-more, while any non-empty
                        // marker enables it for the next onLoad.
                        rlRefresh.setCanLoad(!TextUtils.isEmpty(marker));
                    mAdapter = new MyOrderAdapter(mActivity, type, list);
                    lvOrder.setAdapter(mAdapter);
                }
            }
        } else {
            showNoData();
        }
    }

    /**
     * Appends a further page to the adapter built by the first-page callback. A missing response
     * or an empty list disables load-more, and a non-empty list advances marker.
     */
    public void getMyOrderListMoreCallBack() {
        rlRefresh.setLoading(false);
        MyOrder moreOrderData = (MyOrder) mModel.get("MyOrderListMore");
        if (moreOrderData != null && moreOrderData.getData() != null) {
            if (type == 0 && moreOrderData.getCode() == 202)
                loginInOtherWay(mActivity);
            else {
                List<MyOrderItem> list = moreOrderData.getData().getList();
                if (list == null || list.size() == 0) {
                    rlRefresh.setCanLoad(false);
                } else {
                    marker = moreOrderData.getData().getMarker();
                    rlRefresh.setCanLoad(!TextUtils.isEmpty(marker));
                    mAdapter.addALL(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            rlRefresh.setCanLoad(false);
        }
    }

    /**
     * 展示无网页面.
     */
    private void showNoNet() {
        lvOrder.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Error type 1 with a clickable layout: a tap repeats a full-screen, non-refresh request.
        emptyLayout.setErrorType(1);
        emptyLayout.setClickable(true);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                initRequest(false);
            }
        });
    }

    /**
     * 展示无数据页面.
     */
    private void showNoData() {
        lvOrder.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("暂无订单");
        // Not clickable, so unlike the no-network state a tap does not retry. Pull-to-refresh is
        // re-enabled because showLoading(false) turns it off.
        emptyLayout.setClickable(false);
        rlRefresh.setEnabled(true);
    }

    /**
     * 展示正常页面.
     */
    private void showNormalData() {
        lvOrder.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        rlRefresh.setEnabled(true);
    }

    /**
     * Disabling swipe during the first full-screen load keeps a pull from starting a second
     * request; showNoData and showNormalData enable it again.
     */
    private void showLoading(boolean isRefresh) {
        if (!isRefresh) {
            rlRefresh.setEnabled(false);
            pbLoading.setVisibility(View.VISIBLE);
            lvOrder.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            rlRefresh.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; onCreateView binds again before they are used.
        ButterKnife.unbind(this);

        //unregister EventBus
        EventBus.getDefault().unregister(this);
    }
}
