/*
 * Shows a user's comments as a paged, swipe-to-refresh list, asking the control object for ten
 * items at a time and for the next page when scrolling reaches the last row. Each request returns
 * nothing directly: the answer arrives later in UserCommentListCallBack, which reads it from the
 * shared model and fills mList, the same list object the adapter draws. page and canLoad carry the
 * paging state between the scroll listener, the refresh paths and that callback. Praise toggles
 * arrive as bus events and go to the server, and the shown count changes only when PraiseCallBack
 * reports success.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.UserCommentAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCommentFragment extends BaseFragment<StewardControl> implements SwipeRefreshLayout.OnRefreshListener {
    private UserCommentAdapter mAdapter;
    private View view;
    private List<UserComment.ListBean> mList = new ArrayList<>();
    /**
     * page is one-based and is reset to 1 by refresh, resume and the retry tap. The callback tests
     * for a full page with the literal 10, so size and that test must change together.
     */
    int page = 1, size = 10;
    boolean isTips = false;
    int mUserId = 0;
    private int praise = 1;//当前点赞状态 0:未点赞 1:已点赞
    /**
     * Position in mList named by the last praise event; it is -1 until one arrives.
     */
    private int index = -1;
    /**
     * Item taken from mList at index when the praise event arrives, so a later list change does not
     * move the update onto another item.
     */
    private UserComment.ListBean praiseBean;
    /**
     * Cleared before each next-page request so that further scroll events start no second one; the
     * list callback sets it again from the page size, or restores it on failure.
     */
    private boolean canLoad = true;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;


    /**
     * Starts the next page once the last visible row is the last entry of mList. The lastPosition
     * != 0 test keeps a one-row list, such as the no-data placeholder, from loading. Example: with
     * 10 rows and position 9 visible, page goes from 1 to 2 and a request is sent.
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = lManager.findLastVisibleItemPosition();
            if (!isTips && canLoad) {
            } else {
                isTips = true;
            }
            if (lastPosition != 0 && lastPosition == (mList.size() - 1) && canLoad) {
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(getString(R.string.s_no_net));
                } else {
                    canLoad = false;
                    page++;
                    initRequest();
                    // A failed page is rolled back in the list callback so that scrolling asks again.
                }
            }
        }
    };


    public static UserCommentFragment newInstance(int userId) {
        UserCommentFragment fragment = new UserCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if the fragment builds its view again,
        // but it is bound again each time. Registering on the bus here pairs with the unregister
        // in onDestroyView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_comment, container, false);
        }
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Needs the fields bound in onCreateView. When the userId argument is -1, it marks two red-dot
     * states as read and posts "type_hide_mine_alert" on the bus.
     */
    private void initView() {
        mUserId = getArguments().getInt("userId");
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnScrollListener(mScrollListener);
        mAdapter = new UserCommentAdapter(getActivity(), mList, isLogin());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLogin(isLogin());
        if (mUserId == -1) {
            this.readRedPoint("COMMENT_PRAISE","COMMENT");
            this.readRedPoint("KITCHEN_REPLY","COMMENT");
            EventBus.getDefault().post(new EventEntity("type_hide_mine_alert"));
        }
    }

    /**
     * Callers pass state first, but the control call takes app before state. Nothing happens when
     * offline, and no message is shown.
     */
    public void readRedPoint (String state,String app){
        if (CheckNetUtils.checkNet(getActivity())) {
            mControl.readMessageRedDot( getAccountSharedPreferences().uToken(),app,state);
        }
    }

    @Override
    public void onRefresh() {
        // When offline, the rows are emptied and the no-network panel is shown. Otherwise paging
        // restarts at page 1, and the old rows are dropped only when that page arrives.
        if (!CheckNetUtils.checkNet(mActivity)) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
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
        // Every resume reloads page 1, so coming back to the screen replaces the rows with a fresh
        // first page.
        page = 1;
        initRequest();
    }

    public void initRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showNoNet();
        } else {
            mControl.getMsgUserCommentList(page, size, mUserId);
        }
    }

    public void readMessageRedDotCallBack() {

    }

    /**
     * Answer to getMsgUserCommentList, read from the model under the key "MsgUserCommentList".
     */
    public void UserCommentListCallBack() {
        // A null field means onDestroyView has run and unbind has cleared the views, so there is
        // nothing to update.
        if (mLoading == null) {
            return;
        }
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        stopRefresh();
        UserCommentResponse entity = (UserCommentResponse) mModel.get("MsgUserCommentList");
        if (entity != null && entity.code == 0) {
            // An empty first page shows the no-data row. An empty later page changes nothing, and
            // canLoad stays false from the scroll listener, so paging stops there.
            if (entity.data == null || entity.data.list.isEmpty()) {
                if (page == 1) {
                    showNoData();
                }
            } else {
                if (page == 1) {
                    mList.clear();
                }
                // Only a full page of 10 keeps paging on. A shorter page, say 4 items, ends it,
                // and a null entry is added after those items as an end marker for the adapter.
                canLoad = entity.data.list.size() == 10 ? true : false;  //判断是否能加载更多
                isTips = entity.data.list.size() == 10 ? true : false;
                mList.addAll(entity.data.list);
                if (!canLoad){
                    mList.add(null);
                }
                mAdapter.setLogin(isLogin());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (page == 1) {
                showNoData();
            } else {
                // Example: a failed page 3 sets page back to 2, and the next scroll to the end
                // asks for 3 again.
                page--;
                canLoad = true;
            }
        }
    }

    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Replaces all rows with one null entry and sets the adapter's no-data flag. The list stays
     * visible instead of the empty panel.
     */
    private void showNoData() {
        mList.clear();
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mList.add(null);
        mAdapter.setNoData(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the list for the empty panel with the no-network tip. Tapping the panel reloads page 1
     * and posts "refresh_user_info" so user info can reload as well.
     */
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
                page = 1;
                initRequest();
                EventBus.getDefault().post(new EventEntity("refresh_user_info"));
            }
        });
    }


    /**
     * Runs on the main thread, so it may change mList and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            //点赞
            case "update_details_praise_state":
                // arg1 is the item's current state, obj the order number, and obj2 its position.
                // The request asks for the opposite state: current 0 asks for 1. mList.get throws
                // if the position is outside the list.
                praise = event.getArg1();
                String order_no = (String) event.getObj();
                index = (int) event.getObj2();
                praiseBean = mList.get(index);
                if (praise == 0) {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no,1);
                } else {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no,0);
                }
                break;

            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                // The adapter is marked logged out before the reload. On login success only the
                // reload runs, because the list callback sets the adapter's login flag from
                // isLogin().
                mAdapter.setLogin(false);
                onRefresh();
                break;
            case "TYPE_LOGIN_SUCCESS":
                onRefresh();
                break;
        }
    }

    /**
     * 取消/点赞回调
     */
    public void PraiseCallBack() {
        // Code 202 opens the login screen and clears the stored phone and token, and any other
        // nonzero code shows the server message. On 0, the item kept from the event is adjusted by
        // the state the event reported: 0 adds one to praise_num and marks it praised, and 1
        // subtracts one and unmarks it. A null response is ignored.
        Wanted wanted = (Wanted) mModel.get("Praise");
        if (wanted != null) {
            if (wanted.code == 202) {
                NavigateManager.startActivity(getActivity(), LoginActivity.class);
                clearPhoneAndToken(false);
            } else if (wanted.code != 0) {
                showToast(wanted.msg);
            } else {
                UserComment.ListBean listBean = praiseBean;
                if (listBean == null) {
                    return;
                }
                if (praise == 0) {
                    listBean.praise_num += 1;
                    listBean.is_praised = 1;
                } else {
                    listBean.praise_num -= 1;
                    listBean.is_praised = 0;
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
