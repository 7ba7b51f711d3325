/*
 * Lists the user's own reviews with pull-to-refresh and load-more paging. onCreate shows a loading
 * state, makes this activity the refresh layout's refresh and load listener, and requests the
 * first page through the PageControl. Pulling down repeats that request, and reaching the end asks
 * for the next page. Results are read from mModel in two callbacks: the first page replaces the
 * adapter, and later pages are appended to it. Load-more stays enabled only while a page returns
 * at least 10 items.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.MyCommentAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.MyComment;
import com.renrorio.huijia.model.MyCommentItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentActivity extends BaseActivity<PageControl> implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_comment)
    ListView lvComment;
    @Bind(R.id.rl_refresh)
    RefreshLayout rlRefresh;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Created by getMyCommentListCallBack; getMyCommentListMoreCallBack appends further pages to
     * it.
     */
    private MyCommentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        initStatusBar();
        EventBus.getDefault().register(this);

        initView();
        initListener();
        initRequest();
    }

    private void initView() {
        initWhiteTitleBar(ivBack, tvTitle, "我的评价");
        rlRefresh.setColorSchemeResources(R.color.red);
        rlRefresh.setHaveLoadingView(true);
        // showLoading also disables the swipe gesture; showNormalData enables it again once a
        // non-empty first page arrives.
        showLoading();
    }

    private void initListener() {
        rlRefresh.setOnRefreshListener(this);
        rlRefresh.setOnLoadListener(this);
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads the first page, which replaces the adapter rather than adding to it.
        initRequest();
    }

    @Override
    public void onLoad() {
        mControl.getMyCommentListMore();
    }

    /**
     * Offline, this shows the retry layout, stops any refresh animation left from a pull-down and
     * shows a toast.
     */
    private void initRequest() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showNoNet();
            rlRefresh.setRefreshing(false);
            showToast(getString(R.string.s_no_net));
        } else {
            mControl.getMyCommentList();
        }
    }

    /**
     * Any login success or "type_add_address_success" event reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        String type = event.getType();
        switch (type) {
            case "TYPE_LOGIN_SUCCESS":
            case "type_add_address_success":
                initRequest();
                break;
        }
    }

    /**
     * Reads "MyCommentList". It hides the spinner and stops the refresh animation whatever the
     * result. A null reply or null data shows no-data, and code 202 with data calls
     * loginInOtherWay. Otherwise the list fills the view or, if it is empty, shows no-data.
     */
    public void getMyCommentListCallBack() {
        pbLoading.setVisibility(View.GONE);
        rlRefresh.setRefreshing(false);

        MyComment d = (MyComment) mModel.get("MyCommentList");
        if (d != null && d.getData() != null) {
            if (d.getCode() == 202) {
                loginInOtherWay(this);
            } else {
                List<MyCommentItem> commentList = d.getData().getList();
                if (commentList != null && commentList.size() != 0) {
                    showNormalData();
                    // Treats a full page as a sign there may be more: 10 or more items keeps
                    // load-more on, while 7 items turns it off.
                    rlRefresh.setCanLoad(commentList.size() >= 10);

                    mAdapter = new MyCommentAdapter(mContext, commentList);
                    lvComment.setAdapter(mAdapter);
                } else {
                    rlRefresh.setCanLoad(false);
                    showNoData();
                }
            }
        } else {
            showNoData();
        }

    }

    /**
     * Reads "MyCommentListMore" and ends the loading state first. A null reply, null data or an
     * empty page turns load-more off. A non-empty page is appended, and load-more stays on only if
     * it held at least 10 items.
     */
    public void getMyCommentListMoreCallBack() {
        rlRefresh.setLoading(false);

        MyComment d = (MyComment) mModel.get("MyCommentListMore");
        if (d != null) {
            if (d.getData() != null) {
                if (d.getCode() == 202) {
                    loginInOtherWay(this);
                } else {
                    List<MyCommentItem> commentList = d.getData().getList();
                    if (commentList != null && commentList.size() != 0) {
                        rlRefresh.setCanLoad(commentList.size() >= 10);
                        mAdapter.addALL(commentList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        rlRefresh.setCanLoad(false);
                    }
                }
            } else {
                rlRefresh.setCanLoad(false);
            }
        } else {
            rlRefresh.setCanLoad(false);
        }

    }

    /**
     * Hides the list and spinner and shows error type 1; tapping the empty layout retries
     * initRequest.
     */
    private void showNoNet() {
        lvComment.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(1);
        emptyLayout.setClickable(true);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                initRequest();
            }
        });
    }

    /**
     * Hides the list and shows the no-comment image and tip; the layout is made non-clickable so a
     * tap does not retry.
     */
    private void showNoData() {
        lvComment.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setTipImage(R.drawable.ic_no_comment);
        emptyLayout.setTipString("暂无评价");
        emptyLayout.setClickable(false);
    }

    /**
     * The only place that re-enables the swipe gesture after showLoading turned it off.
     */
    private void showNormalData() {
        lvComment.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        rlRefresh.setEnabled(true);
    }

    /**
     * Disables pull-to-refresh so the user cannot start a second request while the first page is
     * loading.
     */
    private void showLoading() {
        rlRefresh.setEnabled(false);
        pbLoading.setVisibility(View.VISIBLE);
        lvComment.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
