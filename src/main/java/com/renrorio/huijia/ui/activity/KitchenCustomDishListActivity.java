/*
 * Lists one kitchen's custom dishes page by page and lets a logged-in user start a custom-dish
 * order from the list. initView reads the kitchen's details from the launching intent. initData
 * then attaches the header, footer and adapter and asks the SingleControl for page 1 by kitchen
 * id; the reply is read back from mModel in getAutomadeOrderListCallBack. The page field is shared
 * by refresh, load-more, the retry tap and the callback. The activity stays registered on the
 * default EventBus from onCreate to onDestroy, so login changes reload the list and one event type
 * closes the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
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
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.CustomDish;
import com.renrorio.huijia.model.CustomDishResponse;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.FindHeaderView.KitchenCustomDishHeader;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenCustomDishListActivity extends BaseActivity<SingleControl> implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.btn_release)
    TextView mBtnRelease;
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private CustomDishAdapter mAdapter;
    private HeaderFooterCard mFooter;
    private KitchenCustomDishHeader mDetailsHeader;

    private String mLineStr = "";
    private List<CustomDish> mList = new ArrayList<>();
    int page = 1;

    /**
     * Read once from the launching intent; kitchen_id and threshold default to 0 when they are
     * absent.
     */
    private int kitchenId;
    private String kitchenName;
    private String kitchenImgUrl;
    private String kitchenBgimg;
    private float kitchenThreshold;
    /**
     * Header message taken from the latest reply that has data; it stays null until such a reply
     * arrives, and it is passed on to the order screen.
     */
    private String kitchenExplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dish_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without that, the bus would keep sending events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initView() {
        kitchenId = getIntent().getIntExtra("kitchen_id", 0);
        kitchenName = getIntent().getStringExtra("kitchen_name");
        kitchenImgUrl = getIntent().getStringExtra("kitchen_img");
        kitchenBgimg = getIntent().getStringExtra("kitchen_Bgimg");
        kitchenThreshold = getIntent().getFloatExtra("threshold",0);
        mTitle.setText(kitchenName);
        mListView.setSmoothListViewListener(this);
        mListView.setLoadMoreEnable(false);
        mBtnRelease.setVisibility(View.VISIBLE);
    }

    private void initData() {
        mDetailsHeader = new KitchenCustomDishHeader(this);
        mDetailsHeader.fillView("headview", mListView);
        mFooter = new HeaderFooterCard(this, R.layout.header_footer_text);
        mFooter.fillView(mLineStr, mListView);
        mAdapter = new CustomDishAdapter(this, mList,1);
        mListView.setAdapter(mAdapter);
        initRequest();
    }

    private void initRequest() {
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
        } else {
            // Unlike the hot-dish request, no page size is sent, so the number of items per page
            // is left to the control or the server.
            mControl.getAutomadeOrderList(kitchenId,  page);
        }
    }

    /**
     * Reads the reply stored under "getAutomadeOrderList". It first clears the loading and
     * refreshing state, then merges the page: page 1 replaces the list and later pages append to
     * it.
     */
    public void getAutomadeOrderListCallBack() {
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        CustomDishResponse entity = (CustomDishResponse) mModel.get("getAutomadeOrderList");
        if (entity != null && entity.data != null) {
            // The header's background and avatar come from the intent and its message from the
            // reply, and it is refreshed on every reply that has data.
            mDetailsHeader.dealWithTheView(kitchenBgimg,kitchenImgUrl,entity.data.header_msg);
            kitchenExplain = entity.data.header_msg;

            List<CustomDish> list = entity.data.list;
            if (list != null && list.size() != 0) {
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // leave the empty/no-net state once data has arrived
                mListView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                // If the reply reports a total of 25 and 25 dishes are now listed, load-more stops
                // and the footer shows its closing text; with 10 listed, load-more stays on.
                if (mList.size() < entity.data.total) {
                    mListView.setLoadMoreEnable(true);
                } else {
                    mListView.setLoadMoreEnable(false);
                    mFooter.dealWithTheView("底部LOGO");
                }
            } else {
                // An empty page shows the no-data screen only when it is page 1 and nothing is
                // listed yet.
                if (page == 1 && mList.size() <= 0) {
                    setNoData();
                }
            }
        } else {
            if (page == 1 && mList.size() <= 0) {
                setNoData();
            }
            mListView.setLoadMoreEnable(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finishToMian();
    }

    @OnClick(R.id.btn_release)
    public void toCustomDishActivity() {
        // Users who are not logged in go to the login screen instead; a later login-success event
        // reloads the list through eventBusObserver.
        if(isLogin()) {
            Intent intent = new Intent(mContext, ConfirmOrderForCustomDishActivity.class);
            // The extras use camelCase keys, not the keys initView reads, and kitchenExplain is
            // null if no reply with data has arrived yet.
            intent.putExtra("kitchenName",kitchenName);
            intent.putExtra("kitchenImgUrl",kitchenImgUrl);
            intent.putExtra("kitchenExplain",kitchenExplain);
            intent.putExtra("kitchenId",kitchenId);
            intent.putExtra("threshold",kitchenThreshold);
            startActivity(intent);
        }else {
            NavigateManager.startActivity(this,LoginActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        initRequest();
        // Pull-to-refresh stays disabled until the callback turns it back on, which keeps one
        // refresh in flight at a time.
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        initRequest();
        // Load-more stays off until the callback compares the list size with the new total.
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
        // Turning clickability off stops the retry listener from showNoNet from answering taps on
        // the no-data screen.
        mEmptyLayout.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        // Event types are matched by string, and any other type is ignored; ThreadMode.MAIN
        // delivers events on the main thread, so onRefresh can touch views directly.
        switch (event.getType()) {
            case "TYPE_LOGIN_IN_OTHER_WAY":
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_SUCCESS":
                onRefresh();
                break;
            // Closes this list when this event type arrives.
            case "type_custom_dish_add_order_ok_close_activity":
                finish();
                break;
        }
    }
}
