/*
 * Shows a user's leave messages as a paged, swipe-to-refresh list, inflating the same layout as
 * the comment list and loading ten messages per request. initRequest asks the control object for a
 * page, and UserLeaveMsgListCallBack later takes the answer from the shared model and fills mList,
 * which the adapter reads directly. page and canLoad carry the paging state between the scroll
 * listener, the refresh and resume paths and that callback. A "want" toggle arrives as a bus event
 * and goes to the server. Only WantedLeaveCallBack changes the stored item, updating its count,
 * its avatar list and its state.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.UserLeaveMsgAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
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

public class UserLeaveMsgFragment extends BaseFragment<StewardControl> implements SwipeRefreshLayout.OnRefreshListener {
    private UserLeaveMsgAdapter mAdapter;
    private View view;
    private List<UserLeaveMsg.ListBean> mList = new ArrayList<>();
    /**
     * page starts at 1 and is reset by refresh, resume and the retry tap. The full-page test in
     * the callback uses the literal 10, so it must match size.
     */
    int page = 1, size = 10;
    boolean isTips = false;
    /**
     * Position in mList given by the last want event; it is -1 before any arrives. It is also the
     * row refreshed by WantedLeaveCallBack.
     */
    private int index = -1;
    /**
     * Item taken from mList at index when the want event arrives, so a later list change does not
     * move the update onto another item.
     */
    private UserLeaveMsg.ListBean wantedBean;
    int mUserId = 0;
    /**
     * False while a next-page request is in flight, so repeated scroll events send only one. The
     * callback resets it from the page size, or restores it on failure.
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
     * Loads more once the last visible row is the final entry of mList. A lone row at position 0,
     * such as the no-data placeholder, never triggers it. Example: 20 rows with position 19
     * visible turns page 2 into 3 and sends a request.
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
                }
            }
        }
    };


    public static UserLeaveMsgFragment newInstance(int userId) {
        UserLeaveMsgFragment fragment = new UserLeaveMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused on later view creation, with the
        // fields bound again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_comment, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bus registration pairs with the unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Reads the userId argument that newInstance stored; it is sent with every list request.
        mUserId = getArguments().getInt("userId");
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mAdapter = new UserLeaveMsgAdapter(getActivity(), mList, isLogin());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // When offline, the rows are emptied and the no-network panel replaces the list. Otherwise
        // paging restarts at page 1, and the callback clears the old rows when that page arrives.
        if (!CheckNetUtils.checkNet(mActivity)) {
            mList.clear();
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
        // Each resume reloads the first page, so coming back replaces the rows.
        page = 1;
        initRequest();
    }

    /**
     * Only sends when online. The result comes back through UserLeaveMsgListCallBack.
     */
    public void initRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showNoNet();
        } else {
            mControl.getUserLeaveMsgList(page, size, mUserId);
        }
    }

    public void readRedPoint() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showNoNet();
        }
    }

    /**
     * Answer to getUserLeaveMsgList, read from the model under the key "UserLeaveMsg". A null
     * mLoading means the view is gone and the fields are unbound.
     */
    public void UserLeaveMsgListCallBack() {
        if (mLoading == null) {
            return;
        }
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        stopRefresh();
        UserLeaveMsgResponse entity = (UserLeaveMsgResponse) mModel.get("UserLeaveMsg");
        if (entity != null && entity.getCode() == 0) {
            // With no list on the first page, the no-data row is shown. On later pages nothing
            // changes, and canLoad stays false from the scroll listener.
            if (entity.data == null || entity.data.list == null) {
                if (page == 1) {
                    showNoData();
                }
            } else {
                // Only a full page of 10 keeps paging on. A non-null but empty list also lands
                // here and ends paging.
                canLoad = entity.data.list.size() == 10 ? true : false;//判断是否能加载更多
                isTips = entity.data.list.size() == 10 ? true : false;
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(entity.data.list);
                // The null end marker is added when the rows loaded so far equal the server's
                // total. Example: total 23 after pages of 10, 10 and 3 gives 23 rows, then the
                // null.
                if (entity.data.total == mList.size()){
                    mList.add(null);
                }
                mAdapter.setLogin(isLogin());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (page == 1) {
                showNoData();
            } else {
                // A failed later page steps page back, say from 3 to 2, and re-enables canLoad so
                // that the next scroll to the end asks for page 3 again.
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
     * Leaves a single null entry and sets the adapter's no-data flag, keeping the list visible
     * instead of the empty panel.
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
     * Hides the list and shows the empty panel with the no-network tip. A tap reloads page 1 and
     * posts "refresh_user_info".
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
     * Delivered on the main thread, so mList and the adapter can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            //我的例汇留言——点赞
            case "my_update_wanted_state":
                // arg1 is the current want state, arg2 the message id and arg3 the row position.
                // State 1 sends a cancel, and any other state sends an add. mList.get throws for a
                // position outside the list.
                int wantedState = event.getArg1();
                int msgId = event.getArg2();
                index = event.getArg3();
                wantedBean = mList.get(index);
                if (wantedState == 1) {
                    mControl.cancelLeaveWanted(getAccountSharedPreferences().uToken(), String.valueOf(msgId));
                } else {
                    mControl.addLeaveWanted(getAccountSharedPreferences().uToken(), String.valueOf(msgId));
                }
                break;

            // Login, logout and login elsewhere all just reload page 1. The adapter's login flag
            // is set from isLogin() when the list arrives.
            case "TYPE_LOGIN_SUCCESS":
                onRefresh();
                break;
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                onRefresh();
                break;
        }
    }

    /**
     * 点赞
     *
     */
    public void WantedLeaveCallBack() {
        // Code 202 opens the login screen and clears the stored phone and token, and another
        // nonzero code shows the server message.
        Wanted wanted = (Wanted) mModel.get("Wanted");
        // A successful response without data is ignored.
        if (wanted != null) {
            if (wanted.code == 202) {
                NavigateManager.startActivity(getActivity(), LoginActivity.class);
                clearPhoneAndToken(false);
            } else if (wanted.code != 0) {
                showToast(wanted.msg);
            } else if (wanted.data != null) {
                UserLeaveMsg.ListBean mlistbean = wantedBean;
                UserLeaveMsg.ImageBean imageBean;
                // is_wanted 0 removes the first avatar matching the returned avatar_url, skipping
                // the search when that URL is empty, and lowers wanted_num. Otherwise the returned
                // avatar is put first, the list is created if absent, and wanted_num rises.
                if (wanted.data.is_wanted == 0) {
                    for (int i = 0; mlistbean.expect_users != null && i < mlistbean.expect_users.size(); i++) {
                        if (!TextUtils.isEmpty(wanted.data.avatar_url) && mlistbean.expect_users.get(i).avatar_url.equals(wanted.data.avatar_url)) {
                            mlistbean.expect_users.remove(i);
                            break;
                        }
                    }
                    mlistbean.wanted_num--;
                } else {
                    imageBean = new UserLeaveMsg.ImageBean();
                    imageBean.avatar_url = wanted.data.avatar_url;
                    if (mlistbean.expect_users == null) {
                        mlistbean.expect_users = new ArrayList<>();
                    }
                    mlistbean.expect_users.add(0, imageBean);
                    mlistbean.wanted_num++;

                }
                mlistbean.is_wanted = wanted.data.is_wanted;
                // The item takes the server's is_wanted, and only the row at index is redrawn.
                mAdapter.notifyItemChanged(index);
            }
        }
    }
}
