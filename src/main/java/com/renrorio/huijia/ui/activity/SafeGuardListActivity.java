/*
 * Loads one kitchen's records through the controller and shows them in a list with header and
 * footer holders. getKitchenSafeGuardListCallBack reads the model entry "getKitchenSafeGuardList"
 * and replaces the list contents. Praise taps arrive as EventBus events carrying the current
 * state, record id and list position. The handler stores the state and position in praise and
 * index before sending the toggle request, and kitchenSafeGuardPraiseCallBack uses those stored
 * values to update that item in place. The activity is subscribed from onCreate to onDestroy, and
 * login or logout events reload the list.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.SafeGuardAdapter;
import com.renrorio.huijia.adapter.safeGuard.BottomItemHolder;
import com.renrorio.huijia.adapter.safeGuard.HeaderItemHolder;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.SafeGuardData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 食安打卡记录列表页
 */
public class SafeGuardListActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mPbLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private SafeGuardAdapter mAdapter;
    private List<SafeGuardData.DataBean.ListBean> mList = new ArrayList<>();
    private HeaderItemHolder mHeadHolder;
    private BottomItemHolder mBottomHolder;
    private int kitchenId, praise = 1;// praise:0,当前未赞(点击后点赞)  1:当前已赞(点击后取消赞)
    /**
     * Position in mList of the record from the latest praise event, or -1 before any such event.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_guard_list);
        getWindow().setBackgroundDrawable(null);
        // Paired with the unregister in onDestroy. Events are delivered on the main thread.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    private void initView() {
        // Defaults to 0 when the intent has no kitchen_id.
        kitchenId = getIntent().getIntExtra("kitchen_id", 0);

        mTvTitle.setText("食安打卡记录");
        //头部
        mHeadHolder = new HeaderItemHolder(this);
        mHeadHolder.fillView("", mListView);

        //尾部
        mBottomHolder = new BottomItemHolder(this);
        mBottomHolder.fillView("", mListView);

        //归属
        mAdapter = new SafeGuardAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // Refresh and load-more are turned off, so the whole list comes from a single request.
        mListView.setLoadMoreEnable(false);
        mListView.setRefreshEnable(false);

        //返回键
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        // When offline, the spinner is hidden here, and initDate skips the request and shows its
        // own toast.
        if (!CheckNetUtils.checkNet(this)) {
            showToast("网络异常，稍后再试");
            mPbLoading.setVisibility(View.GONE);
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setLoadMoreEnable(false);
        }
    }

    private void initDate() {
        if (!CheckNetUtils.checkNet(this)) {
            showToast("网络异常，稍后再试");
        } else {
            mControl.getKitchenSafeGuardList(String.valueOf(kitchenId));
        }
    }

    public void getKitchenSafeGuardListCallBack() {
        // The list's loading state is reset before the response is checked, so the spinner hides
        // even when the request failed.
        mPbLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setLoadMoreEnable(false);

        SafeGuardData entity = (SafeGuardData) mModel.get("getKitchenSafeGuardList");
        // A null entity or a nonzero code leaves the list as it was. Null data also returns before
        // anything is cleared.
        if (entity != null && entity.code == 0) {
            if (entity.data == null) return;

            // The list is cleared before addAll, so a reload triggered by a login event replaces
            // the rows instead of duplicating them.
            mList.clear();
            mHeadHolder.dealWithTheView(entity.data.kitchen_msg);
            mBottomHolder.dealWithTheView(entity.data.expire_time, entity.data.health_path, entity.data.health_cert_status, entity.data.safeguard_detail_url, entity.data.list);
            mList.addAll(entity.data.list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "TYPE_LOGOUT_SUCCESS": //登出成功后，刷新界面信息
            case "TYPE_LOGIN_SUCCESS"://登录成功后，刷新界面信息
            case "TYPE_LOGIN_IN_OTHER_WAY"://在别的地方登录后，刷新界面信息
                initDate();
                break;
            case "update_safeguard_praise_state":
                // arg1 is the item's current praise state, arg2 the record id and arg3 its
                // position in the list.
                praise = event.getArg1();
                int id = event.getArg2();
                index = event.getArg3();
                if (!CheckNetUtils.checkNet(this)) {
                    showToast("网络异常，稍后再试");
                } else if (isLogin()) {
                    // The request flag is the inverse of the current state: state 0 sends 1 to add
                    // a praise, and state 1 sends 0 to remove it.
                    if (praise == 0) {
                        mControl.kitchenSafeGuardPraise(String.valueOf(kitchenId), String.valueOf(id), 1);
                    } else {
                        mControl.kitchenSafeGuardPraise(String.valueOf(kitchenId), String.valueOf(id), 0);
                    }
                } else {
                    // When the user is not logged in, the login screen opens instead. praise and
                    // index keep the values from this event.
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    public void kitchenSafeGuardPraiseCallBack() {
        SafeGuardData entity = (SafeGuardData) mModel.get("kitchenSafeGuardPraise");
        if (entity == null) return;

        // Code 202 is handled by loginInOtherWay, and any other nonzero code only shows the server
        // message.
        if (entity.code == 202) {
            loginInOtherWay(this);
        } else if (entity.code != 0) {
            showToast(entity.msg);
        } else { //点赞状态修改成功
            // Uses the praise and index stored by the last praise event. For example, state 0 with
            // praise_num 4 becomes 5 with is_praise true, and state 1 with 4 becomes 3.
            SafeGuardData.DataBean.ListBean listBean = mList.get(index);
            if (praise == 0) {
                listBean.praise_num++;
                listBean.is_praise = true;
            } else {
                listBean.praise_num--;
                listBean.is_praise = false;
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching the activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
