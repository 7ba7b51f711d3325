/*
 * Shows a paged list of custom dish requests under a header image and a footer card, with
 * pull-to-refresh and load-more driven by the page counter. onRefresh and onLoadMore change page
 * and call initRequest, which either asks mControl for that page or shows the no-network view.
 * getCityAutomadeOrderListCallBack then reads the response from mModel, replacing the list on page
 * 1 and appending otherwise. The activity stays registered on EventBus from onCreate to onDestroy;
 * it reloads on login changes and closes on an order event.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CustomDishAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.CustomDish;
import com.renrorio.huijia.model.CustomDishResponse;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodDetails;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityCustomDishListActivity extends BaseActivity<SingleControl> implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.btn_release)
    TextView mBtnRelease;

    private String mLineStr = "";
    private HeaderFooterCard mFooter;
    private CustomDishAdapter mAdapter;
    private HeaderRecommendFoodDetails mDetailsHeader;
    private FoodIngredients ingredients;
    /**
     * Backing list held here and handed to the adapter, so changes appear through
     * notifyDataSetChanged without a new adapter.
     */
    private List<CustomDish> mList = new ArrayList<>();
    /**
     * Page to request next; page 1 replaces mList instead of appending to it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dish_list);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("心愿定制");
        mListView.setSmoothListViewListener(this);
        // Load-more stays off until a response shows more items than are loaded.
        mListView.setLoadMoreEnable(false);
        mBtnRelease.setVisibility(View.GONE);
    }

    private void initData() {
        mDetailsHeader = new HeaderRecommendFoodDetails(this);
        mDetailsHeader.fillView(ingredients, mListView);

        mFooter = new HeaderFooterCard(this, R.layout.header_footer_text);
        mFooter.fillView(mLineStr, mListView);

        mAdapter = new CustomDishAdapter(this, mList, 0);
        mListView.setAdapter(mAdapter);

        initRequest();
    }

    private void initRequest() {
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
        } else {
            mControl.getCityAutomadeOrderList(page);
        }
    }

    public void getCityAutomadeOrderListCallBack() {
        // Refresh is re-enabled here because onRefresh disables it while a request is in flight.
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        CustomDishResponse entity = (CustomDishResponse) mModel.get("getCityAutomadeOrderList");
        if (entity != null && entity.data != null) {
            mDetailsHeader.dealWithTheView(entity.data.header_image_url);
            List<CustomDish> list = entity.data.list;

            // An empty page shows the no-data view only on page 1 with nothing loaded; otherwise
            // the current list stays, and load-more remains off as onLoadMore left it.
            if (list == null || list.size() == 0) {
                if (page == 1 && mList.size() <= 0)
                    setNoData();
                return;
            }
            if (page == 1) {
                mList.clear();
            }

            mList.addAll(list);
            mAdapter.notifyDataSetChanged();

            // Compares the loaded count with the server total: with total 25 and 20 loaded,
            // load-more is enabled; at 25 loaded it turns off and the footer shows.
            if (mList.size() < entity.data.total) {
                mListView.setLoadMoreEnable(true);
            } else {
                mListView.setLoadMoreEnable(false);
                mFooter.dealWithTheView("底部LOGO");
            }
        } else {
            if (page == 1 && mList.size() <= 0)
                setNoData();
            mListView.setLoadMoreEnable(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finishToMian();
    }

    @Override
    public void onRefresh() {
        // Restarts paging; refresh is disabled until the callback turns it back on.
        page = 1;
        initRequest();
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page and turns load-more off so it cannot fire again before the
        // response arrives.
        page++;
        initRequest();
        mListView.setLoadMoreEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToMian();
    }

    private void showNoNet() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);

        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("信号走丢了\n当前网络异常");
        // Unlike the no-data state, this view takes taps and retries from page 1.
        mEmptyLayout.setClickable(true);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                page = 1;
                initRequest();
            }
        });
    }

    private void setNoData() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("暂无数据");
        // Not clickable, so tapping the empty view here does nothing.
        mEmptyLayout.setClickable(false);
    }

    /**
     * Runs on the main thread so it can update views; login state changes reload from page 1, and
     * the order-added event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                onRefresh();
                break;
            case "type_custom_dish_add_order_ok_close_activity":
                finish();
                break;
        }
    }


}
