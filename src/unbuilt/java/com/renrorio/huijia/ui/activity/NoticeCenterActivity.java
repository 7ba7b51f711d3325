/*
 * Shows a paged, pull-to-refresh list of praise notices for the signed-in user. onCreate binds the
 * views, sets up the RecyclerView and its adapter over mList, then calls initRequest. When the
 * network is up, initRequest asks mControl for page `page` of `size` items and also calls
 * readNotice. UserPraiseListCallBack reads the result stored under "UserPraiseList" in mModel and
 * fills or replaces mList. The scroll listener, pull-to-refresh and the callback share page,
 * canLoad and mList, so a request always uses whatever page they last set.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Notice;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeCenterActivity extends BaseActivity<SingleControl> implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_content)
    RecyclerView mContent;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;

    int page = 1;
    int size = 10;
    private NoticeAdapter mAdapter;

    private List<Notice.DataBean.ListBean> mList = new ArrayList<>();
    boolean isTips = false;
    /**
     * Gates the scroll listener: while false, reaching the last item starts no request.
     */
    private boolean canLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_center);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initRequest();
    }

    private void initView() {
        mTitle.setText("互动通知");
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mContent.setLayoutManager(layoutManager);
        mContent.setOnScrollListener(mScrollListener);
        mAdapter = new NoticeAdapter(this,mList);
        mContent.setAdapter(mAdapter);
    }


    public void UserPraiseListCallBack() {
        // The list view is shown and the spinner stopped before the result is checked, so every
        // reply leaves the loading state.
        mLoading.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        stopRefresh();
        Notice notice = (Notice) mModel.get("UserPraiseList");
        if (notice != null && notice.data != null && notice.data.list != null) {
            // On code 202 the stored phone and token are cleared and LoginActivity is started, yet
            // the list below is still handled.
            if (notice.code == 202) {
                clearPhoneAndToken(false);
                NavigateManager.startActivity(this, LoginActivity.class);
            }
            // A page of exactly 10 keeps canLoad true; a shorter one ends paging. Example: total
            // 23 gives pages of 10, 10 and 3. After the third page mList holds 23, which equals
            // total, so a null entry is appended.
            if (notice.data.list.size() > 0) {
                if (page == 1) mList.clear();
                canLoad = notice.data.list.size() == 10;
                isTips = notice.data.list.size() == 10;
                mList.addAll(notice.data.list);
                // a null entry marks the end of the list
                if (notice.data.total == mList.size()) mList.add(null);
                mAdapter.notifyDataSetChanged();
                return;
            } else if (page == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                showNoData();
            }
        } else {
            // With no usable data, a later page rolls page back and re-enables canLoad, so the
            // next scroll to the end retries that same page.
            if (page == 1) showNoData();
            else {
                page--;
                canLoad = true;
            }
        }

    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = lManager.findLastVisibleItemPosition();
            // Example: with 10 items loaded, the last visible position 9 equals size minus 1, so
            // page 2 is requested. The check against 0 keeps a list with a single entry from
            // triggering a load.
            if (lastPosition != 0 && lastPosition == mList.size() - 1) {
                if (!canLoad) return;
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(getString(R.string.s_no_net));
                } else {
                    // Cleared before the request, so repeated scroll events send only one request.
                    // Only a full page or a failed later page in the callback sets it again.
                    canLoad = false;
                    page++;
                    initRequest();
                }
            }
        }
    };


    public void stopRefresh() {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    private void showNoNet() {
        mRefreshLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("信号走丢了\n当前网络异常");
        mEmptyLayout.setClickable(true);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Retrying from the no-network view always starts over at page 1.
                page = 1;
                initRequest();
            }
        });
    }

    private void showNoData() {
        mRefreshLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.sc_none);
        mEmptyLayout.setTipString("这里会提醒你其他饭友对你\n点评和心愿的点赞");
        mEmptyLayout.setClickable(false);
    }

    /**
     * The list is cleared before the request goes out, so page 1's result arrives into an empty
     * list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (mList.size() > 0) mList.clear();
        mAdapter.notifyDataSetChanged();
        initRequest();
    }


    /**
     * Uses the current page field, so callers must set page before calling.
     */
    public void initRequest() {
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
        } else {
            mControl.getUserPraiseList(getAccountSharedPreferences().uToken(), page, size);
            mControl.readNotice(getAccountSharedPreferences().uToken());
        }
    }

    /**
     * Posts the "type_hide_mine_alert" event on the default EventBus for whatever subscribes to
     * it.
     */
    public void readNoticeCallBack() {
        EventBus.getDefault().post(new EventEntity("type_hide_mine_alert"));
    }
}
