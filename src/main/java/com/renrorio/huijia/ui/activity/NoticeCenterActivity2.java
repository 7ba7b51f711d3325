/*
 * Shows the user's interaction notices in a paged pull-to-refresh list, asking the controller for
 * ten per page and sending readNotice with every request. onCreate sets the layout, binds views
 * and registers for events, then builds the footer and adapter before the first request. The
 * controller reports back through UserPraiseListCallBack and readNoticeCallBack. The page field is
 * shared state: refresh, retry and login events reset it to 1, load-more advances it, and a failed
 * load steps it back. Views switch between the loading bar, the list and an empty layout, which
 * offers tap-to-retry only when the network is down.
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
import com.renrorio.huijia.adapter.NoticeAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Notice;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeCenterActivity2 extends BaseActivity<SingleControl> implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private HeaderFooterCard mFooter;
    private NoticeAdapter mAdapter;
    private String mLineStr = "";
    /**
     * Pages are appended here, and it is cleared only when page 1 returns items, so the adapter is
     * notified after each change.
     */
    private List<Notice.DataBean.ListBean> mList = new ArrayList<>();

    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_comment_details);
        // Binding must come before initView and initData, which use the bound views; the EventBus
        // registration is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar();
        initView();
        initData();
    }
    private void initView() {
        mTitle.setText("互动通知");
        mListView.setSmoothListViewListener(this);
        // Load-more starts off and is turned on only by the callback, once fewer items are shown
        // than the reported total.
        mListView.setLoadMoreEnable(false);
    }
    private void initData() {
        //底部
        mFooter = new HeaderFooterCard(this, R.layout.header_footer_text);
        mFooter.fillView(mLineStr, mListView);

        mAdapter = new NoticeAdapter(this, mList);
        mListView.setAdapter(mAdapter);

        // The footer and adapter are attached before the first request, so the callback can update
        // both.
        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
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
                // A retry always restarts from the first page.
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
        // Unlike the no-network state, this empty state is not clickable, so it offers no retry
        // tap.
        mEmptyLayout.setClickable(false);
    }

    public void initRequest() {
        if (!CheckNetUtils.checkNet(this)){
            showNoNet();
        }else{
            // The page size is fixed at 10, and readNotice is sent with every page request,
            // including load-more pages.
            mControl.getUserPraiseList(getAccountSharedPreferences().uToken(), page,10);
            mControl.readNotice(getAccountSharedPreferences().uToken());
        }
    }

    public void UserPraiseListCallBack() {
        // Turns refresh back on after onRefresh switched it off for the request, and stops both
        // indicators whatever the result.
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();

        // The controller's result is read from the model under the key UserPraiseList.
        Notice entity = (Notice)mModel.get("UserPraiseList");

        // The empty state shows only on page 1 with nothing loaded; on later pages the existing
        // list stays and the failed page can be loaded again.
        if (entity == null || (entity.data == null && entity.code != 202)) {
            if (page == 1 && mList.size() <= 0) {
                setNoData();
            }
            mListView.setLoadMoreEnable(page > 1);
            // Example: if loading page 3 fails, page drops back to 2, so the next onLoadMore asks
            // for page 3 again.
            if (page > 1) page--;
            return;
        }

        // 202: token expired
        if (entity.code == 202) {
            loginInOtherWay(this);
            return;
        }

        List<Notice.DataBean.ListBean> entities = entity.data.list;
        // onLoadMore switched load-more off before requesting, so an empty later page leaves it
        // off and keeps the shown list as it is.
        if (entities == null || entities.size() == 0) {
            if (page == 1 && mList.size() <= 0) {
                setNoData();
            }
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(entities);
            mAdapter.notifyDataSetChanged();
            // Example: with a total of 25, after pages 1 and 2 the list holds 20, which is less
            // than 25, so load-more stays on. After page 3 it holds 25, so load-more turns off and
            // the footer is updated.
            if (mList.size() < entity.data.total) {
                mListView.setLoadMoreEnable(true);
            } else {
                mListView.setLoadMoreEnable(false);
                mFooter.dealWithTheView("底部LOGO");
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        initRequest();
        // Refresh stays disabled until UserPraiseListCallBack turns it back on, so a second pull
        // cannot start while this request is pending.
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        initRequest();
        // Load-more stays off until the callback decides from the total whether more pages remain.
        mListView.setLoadMoreEnable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity entity){
        // Any of these three account-change events reloads from page 1; other event types are
        // ignored.
        switch (entity.getType()){
            case "TYPE_LOGIN_IN_OTHER_WAY":
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_SUCCESS":
                onRefresh();
                break;
        }
    }

    public void readNoticeCallBack(){
        // Tells other subscribers, through the hide-alert event, that the controller has reported
        // the notices read.
        EventBus.getDefault().post(new EventEntity("type_hide_mine_alert"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, and finishToMian follows it.
        finishToMian();
    }
}
