/*
 * Shows the user's task list with pull-to-refresh and paged loading of PAGE_SIZE items. onRefresh
 * asks for page 1, and onLoad asks for the next page while isCanLoadMore allows it.
 * getMCTaskListCallBack reads the reply from mModel and then fills or appends the list, shows an
 * empty state, or steps the page back after a failure. The ListView switches between a loading
 * adapter, an empty adapter and the task list adapter.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.EmptyAdapter;
import com.renrorio.huijia.adapter.LoadingAdapter;
import com.renrorio.huijia.adapter.MineTaskListAdapter;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardTaskList;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;

public class MineTaskActivity extends BaseActivity<StewardControl> implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * A page with at least this many items allows another load; a shorter page counts as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;//默认每页返回数量
    /**
     * Raised before a load request and lowered again when that request fails, so it names the last
     * page that was loaded.
     */
    private int mCurrentPage = 1;//当前页
    private boolean isCanLoadMore = false;//是否可以加载更多

    private ImageView ivBack;
    private TextView tvTitle;
    private RefreshLayout rlStoryList;
    private ListView lvStoryList;
    private MineTaskListAdapter mMineTaskListAdapter;
    private EmptyAdapter mEmptyAdapter;
    private LoadingAdapter mLoadingAdapter;
    /**
     * Holds every page loaded so far. It stays null until the first page arrives, and onRefresh
     * uses that to decide whether a network error replaces the screen.
     */
    private StewardTaskList mStewardTaskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minetask_list);

        initStatusBar();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlStoryList = (RefreshLayout) findViewById(R.id.rl_minetask_list);
        lvStoryList = (ListView) findViewById(R.id.lv_minetask_list);
        initWhiteTitleBar(ivBack, tvTitle, "我的任务");
    }

    private void initListener() {
        rlStoryList.setOnLoadListener(this);
        rlStoryList.setOnRefreshListener(this);
    }

    private void initData() {
        mEmptyAdapter = new EmptyAdapter(this);
        mLoadingAdapter = new LoadingAdapter(this);
        // The loading adapter stays in place until the first reply replaces it.
        lvStoryList.setAdapter(mLoadingAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        boolean hasNetWork = CheckNetUtils.checkNet(this);
        if (hasNetWork) {
            mCurrentPage = 1;
            mControl.getMessageCenterTaskList(mCurrentPage + "");
        } else {
            // Replaces the list with the network-error state only when nothing has loaded yet;
            // otherwise the old list stays and only the toast appears.
            if (mStewardTaskList == null) showNetworkError();
            showToast("网络错误");
            stopRefresh();
        }
    }

    @Override
    public void onLoad() {
        boolean hasNetWork = CheckNetUtils.checkNet(this);
        // Checked before the network, so no request is sent once the last page has been reached.
        if (!isCanLoadMore) {
            showToast("没有更多了");
            stopRefresh();
            stopLoading();
        } else if (hasNetWork) {
            // Raised before the request; getMCTaskListCallBack lowers it again if the reply fails.
            mCurrentPage++;
            mControl.getMessageCenterTaskList(mCurrentPage + "");
        } else {
            showToast("网络错误");
            stopRefresh();
            stopLoading();
        }
    }

    private void stopRefresh() {
        if (rlStoryList != null && rlStoryList.isRefreshing()) {
            rlStoryList.setRefreshing(false);
        }
    }

    private void stopLoading() {
        if (rlStoryList != null) {
            rlStoryList.setLoading(false);
        }
    }

    private void checkIsCanLoadMore(StewardTaskList taskList) {
        // For example, 10 items allow loading more, while 7 items or a null list stop it.
        if (taskList != null && taskList.size() >= PAGE_SIZE) {
            isCanLoadMore = true;
        } else {
            isCanLoadMore = false;
        }
        rlStoryList.setCanLoad(isCanLoadMore);//是否可以加载更多
    }

    /**
     * 填充空状态，网络问题
     */
    private void showNetworkError() {
        mEmptyAdapter.setType(EmptyAdapter.TYPE_NETWORK_ERROR);
        rlStoryList.setCanLoad(false);
        lvStoryList.setAdapter(mEmptyAdapter);
    }

    /**
     * 填充空状态，没有数据
     */
    private void showNoData() {
        mEmptyAdapter.setType(EmptyAdapter.TYPE_NODATA_ERROR);
        rlStoryList.setCanLoad(false);
        lvStoryList.setAdapter(mEmptyAdapter);
    }

    /**
     * 请求没有数据
     */
    private void onNoData() {
        // An empty later page ends paging with a toast and keeps the list. An empty first page
        // switches to the no-data state.
        if (mCurrentPage > 1) {
            isCanLoadMore = false;
            stopLoading();
            showToast("没有更多了");
        } else {
            showNoData();
        }
    }

    /**
     * 填充列表
     */
    private void fillData(StewardTaskList stewardTaskList) {
        if (mCurrentPage > 1) { //  load more: append data
            stopLoading();
            // Appends into the list that page 1 created, so the adapter built then only needs
            // notifying.
            mStewardTaskList.addAll(stewardTaskList);
            mMineTaskListAdapter.notifyDataSetChanged();
        } else {
            mStewardTaskList = stewardTaskList;
            mMineTaskListAdapter = new MineTaskListAdapter(this, mStewardTaskList);
            lvStoryList.setAdapter(mMineTaskListAdapter);
        }

        // The footer is added only after the last page. For example, a first page of 4 items has
        // already set isCanLoadMore to false, so it gets the footer at once.
        if (!isCanLoadMore) {  //  no more data. show footerView
            mStewardTaskList.addFooter();
            mMineTaskListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取任务列表的回调
     */
    public void getMCTaskListCallBack() {
        stopRefresh();
        // A null message, or one that dealBaseMessage counts as an error (it returns true), leaves
        // the list unchanged; a failed later page ends loading and is asked for again next time.
        BaseTypeEntity<StewardTaskList> baseMessage = (BaseTypeEntity<StewardTaskList>) mModel.get("MessageCenterTaskList");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            boolean isException = StewardUtil.dealBaseMessage(this, baseMessage);//处理baseMessage的异常信息
            if (!isException) { //  没有异常
                StewardTaskList taskList = baseMessage.data;
                if (taskList==null || taskList.size() == 0) {
                    onNoData();
                } else {
                    // Must run before fillData, which reads isCanLoadMore to decide on the footer.
                    checkIsCanLoadMore(taskList);
                    fillData(taskList);
                }
                // Returning here skips the page rollback below, which only runs for a null or
                // failed reply.
                return;
            }
        }
        if (mCurrentPage > 1) {
            mCurrentPage--;
            stopLoading();
        }
    }
}
