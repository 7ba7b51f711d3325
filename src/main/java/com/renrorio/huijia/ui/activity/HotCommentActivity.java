/*
 * Lists comments fetched by getNearByComments in a SmoothListView with a header, a footer,
 * pull-to-refresh and paged load-more. NearByCommentsCallBack reads the result from mModel. It
 * replaces the list on page 1 or appends to it, then decides whether load-more stays on. Praise
 * toggles arrive as EventBus events, which send the request and remember the row and its old
 * state; PraiseCallBack then updates that row. Login and logout events reload from page 1.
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
import com.renrorio.huijia.adapter.FindDataAdapter;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodDetails;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotCommentActivity extends BaseActivity<StewardControl> implements SmoothListView.ISmoothListViewListener {

    @Bind(R.id.tv_title)
    TextView                         mTitle;
    @Bind(R.id.listView)
    SmoothListView                   mListView;
    @Bind(R.id.pb_loading)
    ProgressBar                      mLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout                      mEmptyLayout;

    private HeaderRecommendFoodDetails mDetailsHeader;
    private FoodIngredients            ingredients;
    private HeaderFooterCard           mFooter;
    private String                     mLineStr = "";

    private List<UserComment.ListBean> mList    = new ArrayList<>();
    private FindDataAdapter            mAdapter;

    /**
     * A value of 1 marks a fresh load that replaces mList, and higher values append. It is not
     * passed to getNearByComments here.
     */
    int page = 1;
    /**
     * Praise state taken from the last event. A value of 0 makes the toggle praise the comment;
     * any other value withdraws the praise.
     */
    private int praise = 1;
    private int index = -1;
    private int selection = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_comment_details);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this activity for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("附近饭友热评");
        mListView.setSmoothListViewListener(this);
        // Load-more starts off. NearByCommentsCallBack turns it on only while fewer items are
        // loaded than the reported total.
        mListView.setLoadMoreEnable(false);
        selection =getIntent().getIntExtra("selection",0);
    }

    private void initData() {
        mDetailsHeader = new HeaderRecommendFoodDetails(this);
        mDetailsHeader.fillView(ingredients, mListView);
        mFooter = new HeaderFooterCard(this, R.layout.header_footer_text);
        mFooter.fillView(mLineStr, mListView);

        mAdapter = new FindDataAdapter(this, mList, 1);
        mListView.setAdapter(mAdapter);

        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initRequest() {
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
        } else {
            mControl.getNearByComments();
        }
    }

    public void NearByCommentsCallBack() {
        // Each response re-enables the refresh that onRefresh disabled, and ends any refresh or
        // load-more animation before the data is examined.
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();

        // Read from mModel under the key Comments. A null response or null data stops load-more
        // and shows no-data only when page 1 has nothing loaded.
        UserCommentResponse entity = (UserCommentResponse)mModel.get("Comments");
        if(entity != null && entity.data != null) {
            mDetailsHeader.dealWithTheView(entity.data.header_image_url);
            List<UserComment.ListBean> list = entity.data.list;
            // An empty page returns before load-more is touched, so after onLoadMore it stays off.
            // The no-data view appears only when page 1 has nothing loaded.
            if(list == null || list.size() == 0) {
                if(page == 1 && mList.size() <= 0) {
                    setNoData();
                }
                return;
            }
            mListView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            // Page 1 replaces the list, so a refresh does not duplicate rows.
            if(page == 1) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.setLogin(isLogin());
            mAdapter.notifyDataSetChanged();
            // Example: 20 items, total 30 gives 20 < 30, so load-more stays on.
            // Otherwise the footer marks the end.
            if(mList.size() < entity.data.total) {
                mListView.setLoadMoreEnable(true);
            }else {
                mListView.setLoadMoreEnable(false);
                mFooter.dealWithTheView("底部LOGO");
            }
        }else {
            if(page == 1 && mList.size() <= 0) {
                setNoData();
            }
            mListView.setLoadMoreEnable(false);
        }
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
        mEmptyLayout.setClickable(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initRequest();
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        page=page+1;
        initRequest();
        // Load-more stays off until the response decides. For example, page goes from 2 to 3, and
        // only a reply that leaves mList below total turns it back on.
        mListView.setLoadMoreEnable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
        case "comment_update_praise_state":
            praise = event.getArg1();
            // The event carries the order number in obj and the row index in obj2. The request
            // asks for the opposite of the current praise state.
            String order_no = (String) event.getObj();
            index = (int) event.getObj2();
            if (!CheckNetUtils.checkNet(this)) {
                showToast("网络异常，稍后再试");
            } else {
                if (praise == 0) {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 1);
                } else {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 0);
                }
            }
            break;
        case "TYPE_LOGIN_SUCCESS":
        case "TYPE_LOGIN_IN_OTHER_WAY":
        case "TYPE_LOGOUT_SUCCESS":
            // Login and logout reload from page 1, so the list and the adapter's login flag are
            // refreshed.
            onRefresh();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending runnable from mHandler, so it cannot scroll the list after destroy.
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    public void PraiseCallBack() {
        // Results that arrive while the activity is paused are dropped, leaving the row unchanged.
        if (isPaused()) return;
        Wanted wanted = (Wanted) mModel.get("Praise");
        if (wanted == null) {
            return;
        }
        // Code 202 goes to loginInOtherWay, other non-zero codes toast the server message, and
        // only 0 updates the row.
        if (wanted.code == 202) {
            loginInOtherWay(this);
        } else if (wanted.code != 0) {
            showToast(wanted.msg);
        } else {
            UserComment.ListBean listBean = mList.get(index);
            // Matches the request sent from the event. For example, praise 0 with praise_num 5
            // gives praise_num 6 and is_praised 1; otherwise the count drops by one and is_praised
            // becomes 0.
            if (praise == 0) {
                listBean.praise_num++;
                listBean.is_praised = 1;
            } else {
                listBean.praise_num--;
                listBean.is_praised = 0;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToMian();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // getHeaderViewsCount is added because list positions include header rows. For
            // example, sIndex 3 with one header scrolls to position 4.
            mListView.smoothScrollToPositionFromTop(sIndex + mListView.getHeaderViewsCount(), 0);
            selection =0;
            sIndex = 0;
        }
    };
    private int sIndex = 0;

}
