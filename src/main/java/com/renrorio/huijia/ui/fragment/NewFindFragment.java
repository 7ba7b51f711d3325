/*
 * Builds one mixed feed for a single RecyclerView from mList, in which every row is a
 * UserComment.ListBean tagged with a view_type number. initRequest sends five independent requests
 * through mControl. Each matching callback reads its result from mModel and inserts a section row
 * at a fixed index capped at the current list size, so the final order depends on which responses
 * arrive first. The nearby-comments callback appends a divider and the comments after those
 * sections. page and canLoad are driven by the scroll listener, and an EventBus event reloads only
 * the ingredients section.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.FindAdapter;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.FindHeaderInfo;
import com.renrorio.huijia.model.Ingredients;
import com.renrorio.huijia.model.StoryResponse;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFindFragment extends BaseFragment<StewardControl> implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    private FindAdapter mAdapter;
    /**
     * Rows in display order, handed to FindAdapter at construction; the code here mutates it and
     * then calls notifyDataSetChanged.
     */
    private List<UserComment.ListBean> mList = new ArrayList<>();
    UserComment.ListBean mGourmetConfig;
    UserComment.ListBean mIngredients;
    UserComment.ListBean mGourmetWishes;
    UserComment.ListBean mStoryInfo;
    UserComment.ListBean noNet;
    UserComment.ListBean noData;
    UserComment.ListBean line;
    private View view;
    /**
     * Reset to 1 in onViewCreated and onRefresh, and incremented by the scroll listener; a page-1
     * request clears mList.
     */
    int page = 1;//初始分页
    int size = 10;//每页显示条数
    /**
     * Set once the toast has been shown; onRefresh clears it so the toast can appear again.
     */
    boolean isTips = false;//控制提示语的展示
    /**
     * Starts true; the scroll listener sets it false when the last row becomes visible.
     */
    private boolean canLoad = true;
    public static NewFindFragment newInstance() {
        NewFindFragment fragment = new NewFindFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept across view recreations, together with mList.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_find_list, container, false);
        }
        // Binds on every call because onDestroyView's unbind nulls the fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Forcing page 1 makes initRequest clear rows left in mList by the previous view before
        // the sections are requested again.
        page = 1;

        initView();
        initData();
    }

    private void initData() {
        initRequest();
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnScrollListener(mScrollListener);
        mAdapter = new FindAdapter(getActivity(), mList, R.drawable.ic_no_comment, "暂无评价");
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showNoNet();
        } else {
            page = 1;
            isTips = false;
            initRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Offline, this adds the no-network row instead. Otherwise the five requests go out together,
     * and the wishes request also carries page, size and the stored user token.
     */
    public void initRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showNoNet();
        } else {
            if (page == 1) {
                mList.clear();
                // Notified right away so stale rows disappear before the callbacks start inserting
                // at fixed indexes.
                mAdapter.notifyDataSetChanged();
            }
            mControl.getFindGourmetConfig();
            mControl.getFootIngredients(1);
            mControl.getUserGourmetWishes(getAccountSharedPreferences().uToken(), page, size, 1);
            mControl.getStoryInfo();
            mControl.getNearByComments();
        }
    }

    private void showNoData() {
        // Appends an empty-state row of view_type 2 without notifying the adapter.
        noData = new UserComment.ListBean();
        noData.view_type = 2;
        if (noData != null) {
            mList.add(noData);
        }
    }

    private void showNoNet() {
        // Hides the spinner, stops the swipe indicator and swaps the previous no-network row for a
        // new one of view_type 4, so repeated offline attempts leave a single such row.
        mLoading.setVisibility(View.GONE);
        stopRefresh();
        mList.remove(noNet);
        noNet = new UserComment.ListBean();
        noNet.view_type = 4;
        if (noNet != null) {
            mList.add(noNet);
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Inserts a divider row of view_type 8 at index 4, just after the four section rows when all
     * of them are present; NearByCommentsCallBack appends the comments after it.
     */
    private void addSplitLine() {
        line = new UserComment.ListBean();
        line.view_type = 8;
        if (line != null) {
            // Capped at the list size: fewer than four rows are listed while an earlier section is
            // late or failed, and ArrayList.add(4, …) would throw.
            mList.add(Math.min(4, mList.size()), line);
        }
    }
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adds the header row (view_type 1) at the top only when the response code is 0.
     */
    public void getFindGourmetConfigCallBack() {
        FindHeaderInfo entity = (FindHeaderInfo) mModel.get("GourmetConfig");
        mGourmetConfig = new UserComment.ListBean();
        mGourmetConfig.view_type = 1;
        if (entity != null && entity.getCode()==0) {//请求成功
            mGourmetConfig.headerInfo = entity;
            mList.add(0,mGourmetConfig);
        }
    }

    /**
     * The ingredients row (view_type 5) is replaced in place when the previous row is still
     * listed, as after a refresh_ingredients event. Otherwise it is inserted at index 1, after the
     * header; with an empty list, Math.min(1, 0) gives 0.
     */
    public void IngredientsCallBack() {
        Ingredients entity = (Ingredients) mModel.get("Ingredients");
        UserComment.ListBean old = mIngredients;
        mIngredients = new UserComment.ListBean();
        mIngredients.view_type = 5;
        if (entity != null && entity.getCode()==0) {//请求成功
            mIngredients.foodIngredients = entity;
            // old was captured before mIngredients was reassigned, so indexOf searches for the row
            // actually in the list.
            int index = old == null ? -1 : mList.indexOf(old);
            if (index >= 0) {
                mList.set(index, mIngredients);
            } else {
                mList.add(Math.min(1, mList.size()), mIngredients);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other sections, the wishes row (view_type 6) is inserted at index 2 on every
     * response, with cateDream filled only when the data list is present.
     */
    public void UserGourmetWishesCallBack() {//美食心愿
        UserLeaveMsgResponse wishes = (UserLeaveMsgResponse) mModel.get("GourmetWishes");
        mGourmetWishes = new UserComment.ListBean();
        mGourmetWishes.view_type = 6;
        if (wishes == null) {
            mList.add(Math.min(2, mList.size()),mGourmetWishes);
        } else if (wishes.data != null && wishes.data.list != null) {//请求成功
            mGourmetWishes.cateDream = wishes.data.list;
            mList.add(Math.min(2, mList.size()), mGourmetWishes);
        }else{
            mList.add(Math.min(2, mList.size()),mGourmetWishes);
        }
    }

    /**
     * The story row (view_type 7) goes at index 3 and is added only when the code is 0 and data is
     * present.
     */
    public void StoryInfoCallBack() {//用户故事
        StoryResponse story = (StoryResponse) mModel.get("StoryInfo");
        mStoryInfo = new UserComment.ListBean();
        mStoryInfo.view_type = 7;
        if (story != null && story.code == 0 && story.data != null) {//请求成功
            mStoryInfo.storyInfo = story.data.story;
            mList.add(Math.min(3, mList.size()),mStoryInfo);
        }
    }

    public void NearByCommentsCallBack() {
        // Most section callbacks do not notify the adapter, so sections added earlier appear
        // once comments arrive.
        mLoading.setVisibility(View.GONE);
        // The divider is added only together with comments, so an empty or failed comments
        // response leaves no divider; every branch still notifies the adapter.
        UserCommentResponse comment = (UserCommentResponse) mModel.get("Comments");
        if (comment != null && comment.code == 0) {//请求成功
            if (comment.data != null && comment.data.list != null && !comment.data.list.isEmpty()) {
                addSplitLine();
                mList.addAll(comment.data.list);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    /*设置加载的页面*/
    public void setPage(int page) {
        // Setting 1 makes the next initRequest clear mList first.
        this.page = page;
    }

    /**
     * When the last visible position equals the last row of mList, this uses up canLoad once and
     * increments page. For example, with 12 rows, reaching position 11 moves page from 1 to 2 and
     * sets canLoad false. A lone row at position 0 is excluded by the lastPosition != 0 check.
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = lManager.findLastVisibleItemPosition();
            // Once canLoad is false, the next scroll shows the toast; isTips blocks repeats until
            // onRefresh.
            if (!isTips && !canLoad) {
                showToast("没有更多数据");
                isTips = true;
            }
            if (lastPosition != 0 && lastPosition == mList.size() - 1) {
                if (canLoad) {
                    canLoad = false;
                    page++;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        // refresh_ingredients requests the ingredients for getArg1(); IngredientsCallBack then
        // replaces the existing row in place instead of reloading the feed.
        switch (event.getType()) {
            case "refresh_ingredients"://切换食材
                mControl.getFootIngredients(event.getArg1());
                break;
        }
    }
}
