/*
 * Paged, pull-to-refresh list of stories of one type, with the type taken from the launching
 * intent. onRefresh requests page 1 and onLoad requests the next page through
 * mControl.getRecommendStoryList. The response is read back in getRecommendStoryListCallBack from
 * mModel under "RecommendStoryList". Page 1 replaces the list and its adapter, while later pages
 * are appended to the same list. A page returning at least PAGE_SIZE items enables further
 * loading, and a failed page request undoes its page increment. The loading, empty and
 * network-error views are shown by swapping adapters on the same ListView.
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
import com.renrorio.huijia.adapter.StoryListAdapter;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardStoryList;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;

public class StoryListActivity extends BaseActivity<StewardControl> implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    /**
     * Intent extra that selects the story type. When it is absent the type defaults to 8.
     */
    public static final String EXTRA_KEY_STORY_TYPE = "StoryType";
    private ImageView ivBack;
    private TextView tvTitle;
    private RefreshLayout rlStoryList;
    private ListView lvStoryList;

    /**
     * A page of at least this many items is taken as a sign that more may follow.
     */
    private static final int PAGE_SIZE = 10;
    private int mStoryType; // story类型
    private EmptyAdapter mEmptyAdapter;
    private LoadingAdapter mLoadingAdapter;
    private StoryListAdapter mStoryListAdapter;
    /**
     * Page number of the latest request, counted from 1. The callback uses it to decide between
     * replacing the list and appending to it.
     */
    private int mCurrentPage = 1;
    private StewardStoryList mStewardStoryList;
    /**
     * Starts false, so loading more stays off until a first full page arrives.
     */
    private boolean isCanLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_list);
        initStatusBar();
        initIntentData();
        initView();
        initListener();
        initData();
    }



    private void initIntentData() {
        mStoryType = getIntent().getIntExtra(EXTRA_KEY_STORY_TYPE,8);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlStoryList = (RefreshLayout) findViewById(R.id.rl_story_list);
        lvStoryList = (ListView) findViewById(R.id.lv_story_list);
        rlStoryList.setCanLoad(isCanLoadMore);
    }

    private void initListener() {
        rlStoryList.setOnLoadListener(this);
        rlStoryList.setOnRefreshListener(this);
    }

    private void initData() {
        mEmptyAdapter = new EmptyAdapter(this);
        mLoadingAdapter = new LoadingAdapter(this);
        String titleStr = "厨房故事";

        // Type 9 and type 10 each get their own title. Any other value, including the default 8,
        // keeps the first title.
        if(mStoryType == 9)
            titleStr = "食记";
        else if (mStoryType == 10)
            titleStr = "生活方式";

        initWhiteTitleBar(ivBack, tvTitle, titleStr);
        // The loading adapter stays in place until the first response or error replaces it.
        lvStoryList.setAdapter(mLoadingAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        boolean hasNetWork = CheckNetUtils.checkNet(this);
        if (hasNetWork) {
            // The page must be reset before the request, because the callback treats page 1 as a
            // full replacement of the list.
            mCurrentPage = 1;

            mControl.getRecommendStoryList(mStoryType+"", mCurrentPage+"");
        } else {
            // The error view appears only when nothing has loaded yet. An existing list stays
            // visible with just a toast.
            if (mStewardStoryList == null) {
                showNetworkError();
            }
            showToast("网络错误");
            stopRefresh();
        }
    }

    @Override
    public void onLoad() {
        boolean hasNetWork = CheckNetUtils.checkNet(this);
        // The can-load check runs before the network check, so a finished list reports that there
        // is nothing more even while offline.
        if(!isCanLoadMore){
            showToast("没有更多了");
            stopRefresh();
            stopLoading();
        }
        else if (hasNetWork) {
            // Incremented before the request. The callback rolls it back if the request fails, for
            // example turning a failed page 3 back into 2.
            mCurrentPage++;
            mControl.getRecommendStoryList(mStoryType+"", mCurrentPage+"");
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
        if (rlStoryList != null)
            rlStoryList.setLoading(false);
    }

    private void checkIsCanLoadMore(StewardStoryList stewardStoryList) {
        // For example, 10 items enable loading and 7 disable it. A null page also disables
        // loading.
        if (stewardStoryList != null && stewardStoryList.size() >= PAGE_SIZE){
            isCanLoadMore = true;
        }
        else {
            isCanLoadMore = false;
        }
        rlStoryList.setCanLoad(isCanLoadMore);
    }

    private void showNetworkError() {
        mEmptyAdapter.setType(EmptyAdapter.TYPE_NETWORK_ERROR);
        rlStoryList.setCanLoad(false);
        lvStoryList.setAdapter(mEmptyAdapter);
    }

    private void showNoData() {
        mEmptyAdapter.setType(EmptyAdapter.TYPE_NODATA_ERROR);
        rlStoryList.setCanLoad(false);
        lvStoryList.setAdapter(mEmptyAdapter);
    }

    private void onNoData() {
        // An empty later page ends paging and keeps the current list. An empty first page shows
        // the no-data view instead.
        if (mCurrentPage > 1) {
            isCanLoadMore = false;
            stopLoading();
            showToast("没有更多了");
        } else {
            showNoData();
        }
    }

    private void fillData(StewardStoryList stewardStoryList) {
        // Appending relies on an earlier page-1 result having set mStewardStoryList and
        // mStoryListAdapter. Page 1 installs a fresh adapter on the list.
        if (mCurrentPage > 1) {
            stopLoading();
            mStewardStoryList.addAll(stewardStoryList);
            mStoryListAdapter.notifyDataSetChanged();
        } else {
            mStewardStoryList = stewardStoryList;
            mStoryListAdapter = new StoryListAdapter(this,mStewardStoryList);
            lvStoryList.setAdapter(mStoryListAdapter);
        }
    }

    public void getRecommendStoryListCallBack() {
        // Refresh is stopped first whatever the outcome. The load-more indicator is stopped on the
        // individual paths.
        stopRefresh();
        BaseTypeEntity<StewardStoryList> baseMessage = (BaseTypeEntity) mModel.get("RecommendStoryList");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
                StewardStoryList stewardStoryList = baseMessage.data;
                if (stewardStoryList == null || stewardStoryList.size() == 0) {
                    onNoData();
                } else {
                    // Paging is decided from this page's size before the data is merged.
                    checkIsCanLoadMore(stewardStoryList);
                    fillData(stewardStoryList);
                }
                return;
            }
        }
        // Reached only when the result is null or dealBaseMessage reports it. A failed later page
        // then gives its number back, so the next load requests the same page again.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            stopLoading();
        }
    }

}
